/*
 * Lists bench seats in a popup for one field slot. Each row shows the seated player's name, team
 * code, emblem, price, points, total points, form and next opponent. Rows are inflated from the
 * shared player list layout. A tap on a row hands that player and the slot to the lineup loader
 * for a substitution, then closes the popup. The session, slot, context and popup fields are
 * package-visible so the row click listener can reach them.
 */
package com.selrano.fantasydeportes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.manager2.api.soccer.model.lineup.BenchSeat;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.player.Player;

import java.util.List;

public class BenchAdapter extends RecyclerView.Adapter<BenchViewHolder> {

    final UserSession session = UserSession.getInstance();
    private final List<BenchSeat> seats;
    private final StringFormatter positionFormatter = StringFormatter.getInstance();

    final Context context;
    final FieldSlot slot;
    final PopupWindow popup;

    public BenchAdapter(Context context, FieldSlot slot, List<BenchSeat> seats, PopupWindow popup) {
        this.context = context;
        this.slot = slot;
        this.seats = seats;
        this.popup = popup;
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    @Override
    public BenchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBenchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BenchViewHolder viewHolder, int position) {
        bindBench(viewHolder, position);
    }

    public void bindBench(BenchViewHolder viewHolder, int position) {
        // The position is an index into the seats list as given; each seat is expected to carry a
        // player, since its fields are read without a check.
        BenchSeat seat = seats.get(position);
        Player player = seat.getPlayer();

        // Read player name
        String name = player.getNickname();
        String team = player.getTeam().getTeamCode();

        // Load the team emblem
        Picasso.with(context).load("http://emblems.example/emblems/25x25/" + player.getTeam().getTeamCode().toLowerCase() + ".png")
                .into(viewHolder.teamLogo);

        // Fill the data
        viewHolder.name.setText(name);
        // The position label comes from the slot being filled, not from the player, so every row
        // in one popup shows the same position.
        viewHolder.team.setText(team + " - " + positionFormatter.positionName(slot.getPosition()));
        viewHolder.price.setText("$" + positionFormatter.formatTransferValue(seat.getPlayer()));
        // Points are the player's score for the slot's position, not the player's own position;
        // the empty-string prefix turns the number into text.
        viewHolder.points.setText("" + player.getScores().getPosition(slot.getPosition()));
        viewHolder.pointsTotal.setText("" + player.getStatistics().getTotalPoints());
        viewHolder.form.setText("" + player.getStatistics().getForm());
        // The same formatter builds both the price text (after the dollar sign) and the next
        // opponent label, so changes to its output show up in every bench row.
        viewHolder.nextValue.setText(positionFormatter.nextOpponentLabel(player));

        // Set listener
        viewHolder.itemView.setOnClickListener(new BenchPlayerClickListener(this, player));
    }

    public BenchViewHolder createBenchViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with attachToRoot false because the RecyclerView attaches rows
        // itself.
        View view = inflater.inflate(R.layout.playerlist_player, parent, false);
        BenchViewHolder viewHolder = new BenchViewHolder(this, view);
        return viewHolder;
    }
}
