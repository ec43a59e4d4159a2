/*
 * Caches the views of one bench row. They are looked up once by id here, so binding never searches
 * the layout again.
 */
package com.selrano.fantasydeportes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.widget.TextView;

public class BenchViewHolder extends RecyclerView.ViewHolder {

    final BenchAdapter adapter;

    public View itemView;
    public TextView name;
    public TextView team;
    public TextView price;
    public ImageView teamLogo;
    public TextView points;
    public TextView pointsTotal;
    public TextView form;
    public TextView nextValue;

    public BenchViewHolder(BenchAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // The adapter reads its click target from this field, so it must point at the same root
        // view that was passed to the superclass.
        this.itemView = itemView;

        name = (TextView) itemView.findViewById(R.id.player_name);
        team = (TextView) itemView.findViewById(R.id.player_team);
        price = (TextView) itemView.findViewById(R.id.player_price);
        teamLogo = (ImageView) itemView.findViewById(R.id.player_team_logo);
        points = (TextView) itemView.findViewById(R.id.player_points);
        pointsTotal = (TextView) itemView.findViewById(R.id.player_points_total);
        form = (TextView) itemView.findViewById(R.id.player_form_value);
        nextValue = (TextView) itemView.findViewById(R.id.player_next_value);

        // Hide unused elements
        itemView.findViewById(R.id.swap_player).setVisibility(View.GONE);
        // The player list layout also has swap and remove controls that have no use on the bench.
        // GONE removes them from the layout entirely rather than leaving blank space.
        itemView.findViewById(R.id.remove_player).setVisibility(View.GONE);
    }
}
