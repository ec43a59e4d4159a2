/*
 * Handles a row's remove button by marking the row's player to sell through the transfer loader,
 * keyed by the player's uid.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class RemovePlayerListener implements View.OnClickListener {
    final PlayerListItem owner;

    RemovePlayerListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        TransferLoader.getInstance(owner.context).markToSell(owner.player.getUid());
    }
}
