package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.events.PlaceholderEvent;

class PitchNavbarClickListener implements View.OnClickListener {

    final PitchFragment pitchFragment;

    PitchNavbarClickListener(PitchFragment pitchFragment) {
        this.pitchFragment = pitchFragment;
    }

    @Override
    public void onClick(View view) {
        b.a.a.c_2.a().c(new PlaceholderEvent());
    }
}
