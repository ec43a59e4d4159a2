package com.selrano.fantasydeportes.widget;

import de.greenrobot.event.EventBus;
import android.content.DialogInterface;

import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.events.ActivityEvent;


/**
 * Sends an ActivityEvent for the MY_TEAM tab through EventBus. The owner and the pressed button are
 * unused.
 */
class GoToTeamDialogListener implements DialogInterface.OnClickListener {
    final PlayerListItem owner;

    GoToTeamDialogListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new ActivityEvent(MainTab.MY_TEAM));
    }
}
