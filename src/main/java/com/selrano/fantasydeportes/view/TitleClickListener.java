package com.selrano.fantasydeportes.view;

import android.view.View;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.animation.ExpandAnimation;

/**
 * View click listener for the title portion of the group.
 */
class TitleClickListener implements View.OnClickListener {

    final PlayersGroup group;

    TitleClickListener(PlayersGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Use a considerably high size so the container measures its full height.
        group.playerContainer.measure(group.measureSize, group.measureSize);

        // Get the actual measured height.
        int measuredHeight = group.playerContainer.getMeasuredHeight();
        // Animates towards the state after the flip below: an expanded group collapses.
        ExpandAnimation animation = new ExpandAnimation(group.playerContainer, measuredHeight, !group.expanded);
        animation.setDuration(group.defaultDuration);
        group.playerContainer.startAnimation(animation);

        // Picked from the pre-flip state: an expanded group shows caret_up while it collapses.
        int iconId = group.expanded ? R.drawable.caret_up_grey : R.drawable.caret_down_grey;
        group.expandIcon.setImageDrawable(group.getResources().getDrawable(iconId));

        // Flip the expanded state.
        group.expanded = !group.expanded;
    }
}
