/*
 * Each click posts an ActivityEvent naming MainTab.TRANSFERS on the default EventBus, so every
 * subscriber to ActivityEvent receives it; the clicked view is not consulted.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.events.ActivityEvent;

import de.greenrobot.event.EventBus;

/**
 * Posts an activity event for the transfers tab to open.
 * 
 */
class OpenTransfersClickListener implements View.OnClickListener {

    final TransferDetailFragment fragment;

    OpenTransfersClickListener(TransferDetailFragment fragment) {
       this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ActivityEvent(MainTab.TRANSFERS));
    }
}
