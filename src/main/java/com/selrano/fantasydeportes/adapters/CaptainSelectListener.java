/*
 * Click handler that makes this item's player captain for the session's selected match day through
 * the lineup loader, then closes the popup.
 */
package com.selrano.fantasydeportes.adapters;

import android.view.View;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.LineupLoader;

class CaptainSelectListener implements View.OnClickListener {

    final CaptainAdapter adapter;
    final CaptainItem item;

    CaptainSelectListener(CaptainAdapter adapter, CaptainItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Read the match day id
        String matchDayId = UserSession.getInstance().getSelectedStat().getMatchDay().getUid();
        LineupLoader.getInstance(adapter.context).chooseCaptain(matchDayId, item.player.getUid());
        adapter.popup.dismiss();
    }
}
