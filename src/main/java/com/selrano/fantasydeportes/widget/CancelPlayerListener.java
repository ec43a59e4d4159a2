/*
 * Handles the cancel button on a row marked to sell by unmarking that player's sale through the
 * transfer loader, keyed by the player's uid.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class CancelPlayerListener implements View.OnClickListener {
    final PlayerListItem owner;

    CancelPlayerListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        TransferLoader.getInstance(owner.context).unmarkToSell(owner.player.getUid());
    }
}
