/*
 * Moves the user to the transfers tab when the create-team button is clicked. It does this by
 * posting an ActivityEvent on the default EventBus; whichever subscriber handles that event does
 * the switch.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.events.ActivityEvent;
import com.selrano.fantasydeportes.activity.MainTab;

import de.greenrobot.event.EventBus;

class CreateTeamClickListener implements View.OnClickListener {
    final TeamFragment fragment;

    CreateTeamClickListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ActivityEvent(MainTab.TRANSFERS));
    }
}
