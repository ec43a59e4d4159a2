/*
 * Holds one captain row's views: a selected and an unselected container, each with its own name
 * and info text, plus one shared captain icon whose image the adapter swaps between states.
 */
package com.selrano.fantasydeportes.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;

public class CaptainViewHolder extends RecyclerView.ViewHolder {

    public View captainSelectedContainer;
    public View captainUnselectedContainer;
    public TextView captainSelectedName;
    public TextView captainUnselectedName;
    public TextView captainSelectedInfo;
    public TextView captainUnselectedInfo;
    public ImageView captainIcon;

    public CaptainViewHolder(View itemView) {
        super(itemView);

        // The containers are kept as plain View objects, since the adapter only toggles their
        // visibility and sets their click listeners.
        captainSelectedContainer = itemView.findViewById(R.id.captain_container_selected);
        captainUnselectedContainer = itemView.findViewById(R.id.captain_container_unselected);
        captainSelectedName = (TextView) itemView.findViewById(R.id.captain_name_selected);
        captainUnselectedName = (TextView) itemView.findViewById(R.id.captain_name_unselected);
        captainSelectedInfo = (TextView) itemView.findViewById(R.id.captain_info_selected);
        captainUnselectedInfo = (TextView) itemView.findViewById(R.id.captain_info_unselected);
        captainIcon = (ImageView) itemView.findViewById(R.id.captain_icon);
    }
}
