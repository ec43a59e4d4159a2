/*
 * Click handler for an empty slot's jersey. It asks LineupLoader for the players that can fill
 * that slot on the session's selected match day.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;

class PlayerJerseyClickListener implements View.OnClickListener {

    final FieldSlot slot;
    final PitchFragment owner;

    PlayerJerseyClickListener(PitchFragment owner, FieldSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        // Bench placeholders pass a null slot. Nothing happens unless the primary selection is
        // active in the session.
        if (null != slot) {
            if (owner.session.isPrimarySelected()) {
                String matchDay = owner.session.getSelectedStat().getMatchDay().getUid();
                LineupLoader.getInstance(owner.getContext())
                        .placeablePlayersForSlot(matchDay, slot);
            }
        }
    }
}
