/*
 * Click handler for the pitch navbar. It posts a new PlaceholderEvent on the default EventBus, and
 * whatever subscribes to that event decides what the tap does.
 */
package com.selrano.fantasydeportes.fragment;

import de.greenrobot.event.EventBus;
import android.view.View;

import com.selrano.fantasydeportes.events.PlaceholderEvent;

class PitchNavbarClickListener implements View.OnClickListener {

    final PitchFragment pitchFragment;

    PitchNavbarClickListener(PitchFragment pitchFragment) {
        this.pitchFragment = pitchFragment;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new PlaceholderEvent());
    }
}
