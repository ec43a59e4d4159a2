/*
 * Handles a field row's swap button by asking the lineup loader for players that can be placed in
 * this row's slot. The round id is the match day of the session's selected stat, read at tap time
 * rather than when the row was bound.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;

class SwapPlayerListener implements View.OnClickListener {
    final PlayerListItem owner;
    final FieldSlot slot;

    SwapPlayerListener(PlayerListItem owner, FieldSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override public void onClick(View v) {
        String roundId = UserSession.getInstance().getSelectedStat().getMatchDay().getUid();
        LineupLoader.getInstance(owner.context).placeablePlayersForSlot(roundId, slot);
    }
}
