/*
 * Builds the captain picker list from the field slots of the current session lineup and shows it
 * in a popup. The list is fixed at construction: each slot that holds a player who is not locked
 * becomes one item, remembering its position label and whether it is already captain. Binding
 * fills both a selected and an unselected layout and shows just one. Tapping the current captain
 * only closes the popup, while tapping anyone else goes through the select listener.
 */
package com.selrano.fantasydeportes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.player.Player;

import java.util.ArrayList;
import java.util.List;

public class CaptainAdapter extends RecyclerView.Adapter<CaptainViewHolder> {

    private UserSession session = UserSession.getInstance();
    private final List<CaptainItem> items;
    private final StringFormatter positionFormatter = StringFormatter.getInstance();

    final Context context;
    final PopupWindow popup;

    public CaptainAdapter(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;

        items = new ArrayList<>();
        // The session lineup is read once here; later lineup changes appear only in a newly built
        // adapter.
        List<FieldSlot> slots = session.getLineup().getField().getSlots();

        for (FieldSlot fieldSlot : slots) {

            // Get the player
            Player player = fieldSlot.getPlayer();
            // Because empty slots and locked players are skipped, an item's list position need not
            // match its slot's index in the field.
            if (player == null || player.isLocked()) {

                // No player or locked player -> do not show in the captain list
                continue;
            }

            // Create item
            String positionShortName = positionFormatter.positionName(fieldSlot.getPosition());
            CaptainItem item = new CaptainItem(this, player, positionShortName, fieldSlot.isCaptain());
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CaptainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCaptainViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CaptainViewHolder viewHolder, int position) {
        bindCaptain(viewHolder, position);
    }

    public void bindCaptain(CaptainViewHolder viewHolder, int position) {

        // Read player name
        CaptainItem item = items.get(position);
        String name = item.player.getNickname();
        // Team code and position label are joined by a hyphen.
        String info = item.player.getTeam().getTeamCode() + "-" + item.position;

        // Fill the unselected and selected views
        viewHolder.captainSelectedName.setText(name);
        viewHolder.captainSelectedInfo.setText(info);
        viewHolder.captainUnselectedName.setText(name);
        viewHolder.captainUnselectedInfo.setText(info);

        View.OnClickListener clickListener;

        // The captain flag was captured when the list was built, so it reflects the lineup at that
        // moment.
        if (item.captain) {

            // Select the selected view
            viewHolder.captainSelectedContainer.setVisibility(View.VISIBLE);
            viewHolder.captainUnselectedContainer.setVisibility(View.GONE);

            // Set selected icon
            viewHolder.captainIcon.setImageResource(R.drawable.captain_selection_selected);

            // Create dimiss popup listener
            clickListener = new CaptainDismissListener(this);

        } else {

            // Select the unselected view
            viewHolder.captainSelectedContainer.setVisibility(View.GONE);
            viewHolder.captainUnselectedContainer.setVisibility(View.VISIBLE);

            // Set unselected icon
            viewHolder.captainIcon.setImageResource(R.drawable.captain_selection_unselected);

            // Create select captain listener
            clickListener = new CaptainSelectListener(this, item);
        }

        // Set click listener
        viewHolder.captainIcon.setOnClickListener(clickListener);
        // One listener goes on the icon and on both containers, so a tap anywhere on the row acts
        // the same. The hidden container cannot be tapped while it is GONE.
        viewHolder.captainSelectedContainer.setOnClickListener(clickListener);
        viewHolder.captainUnselectedContainer.setOnClickListener(clickListener);
    }

    public CaptainViewHolder createCaptainViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with attachToRoot false because the RecyclerView attaches rows
        // itself.
        View view = inflater.inflate(R.layout.list_captain_item, parent, false);
        CaptainViewHolder viewHolder = new CaptainViewHolder(view);
        return viewHolder;
    }
}
