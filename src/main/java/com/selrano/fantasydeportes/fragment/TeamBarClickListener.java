/*
 * Turns each tap on the team bar into a new TeamBarClickEvent posted to the default EventBus,
 * where its subscribers handle it.
 */
package com.selrano.fantasydeportes.fragment;

import de.greenrobot.event.EventBus;
import android.view.View;


class TeamBarClickListener implements View.OnClickListener {
    final MyTeamFragment fragment;

    TeamBarClickListener(MyTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new com.selrano.fantasydeportes.events.TeamBarClickEvent());
    }
}
