package com.selrano.fantasydeportes.widget;

import android.content.DialogInterface;

import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.events.ActivityEvent;

import b.a.a.c_2;

/**
 * Sends an ActivityEvent for the MY_TEAM tab through c_2. The owner and the pressed button are
 * unused.
 */
class GoToTeamDialogListener implements DialogInterface.OnClickListener {
    final PlayerListItem owner;

    GoToTeamDialogListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        c_2.a().c(new ActivityEvent(MainTab.MY_TEAM));
    }
}
