/*
 * Row click handler for the bench popup. It asks the lineup loader to put this player into the
 * adapter's field slot, then dismisses the popup, so one tap both makes the change and closes the
 * list.
 */
package com.selrano.fantasydeportes.adapters;

import android.view.View;

import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.manager2.api.soccer.model.player.Player;

class BenchPlayerClickListener implements View.OnClickListener {

    final BenchAdapter adapter;
    final Player player;

    BenchPlayerClickListener(BenchAdapter adapter, Player player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View view) {

        // Read the match day id
        String matchDayId = adapter.session.getSelectedStat().getMatchDay().getUid();
        // The substitution is requested before the popup closes.
        LineupLoader.getInstance(adapter.context).substituteFieldPlayer(player.getUid(), adapter.slot);
        adapter.popup.dismiss();
    }
}
