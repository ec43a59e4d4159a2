package com.selrano.fantasydeportes.activity;

import de.greenrobot.event.EventBus;

import com.selrano.fantasydeportes.FantasyDeportesApplication;
import com.selrano.fantasydeportes.events.MarketSyncEvent;

class DelayedSignInPromptTask implements Runnable {

    final MainActivity activity;

    DelayedSignInPromptTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // check if uat
        if (!FantasyDeportesApplication.getInstance().isUatMode()) {
            // Skipped entirely in UAT mode: the splash is not scheduled to hide, and no
            // MarketSyncEvent is passed to EventBus.getDefault().post.
            activity.splashScreen.scheduleHide(3 * 1000); // 3 sec
            EventBus.getDefault().post(new MarketSyncEvent());
        }
    }
}
