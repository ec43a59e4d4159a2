package com.selrano.fantasydeportes.fragment;

import android.util.Log;
import android.view.View;

import com.selrano.manager2.api.soccer.model.player.Position;

/**
 * Click listener which updates the position selection.
 */
class PositionFilterClickListener implements View.OnClickListener {

    final TransfersFragment fragment;

    PositionFilterClickListener(TransfersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.i("TransfersFragment", "Position filter selected with tag: " + v.getTag());
        // A null tag selects the ANY tab.
        fragment.updateTabSelection(v.getTag() == null ? null : v.getTag().toString());
        // The query gets the new position before init() runs.
        fragment.offeringsQuery.setPosition(Position.getPosition((String) v.getTag()));
        fragment.marketManager.init();
    }
}
