package com.selrano.fantasydeportes.fragment;

import android.view.View;

import b.a.a.c_2;

class TeamBarClickListener implements View.OnClickListener {
    final MyTeamFragment fragment;

    TeamBarClickListener(MyTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tap on the transfer bar is only posted as a TeamBarClickEvent.
        c_2.a().c(new com.selrano.fantasydeportes.events.TeamBarClickEvent());
    }
}
