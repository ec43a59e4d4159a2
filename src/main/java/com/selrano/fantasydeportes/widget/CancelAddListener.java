/*
 * Handles the cancel button on a row marked to buy by unmarking that player's buy through the
 * transfer loader, keyed by the player's uid.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class CancelAddListener implements View.OnClickListener {
    final PlayerListItem owner;

    CancelAddListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        TransferLoader.getInstance(owner.context).unmarkToBuy(owner.player.getUid());
    }
}
