/*
 * Opens PlayerInfoActivity for the row's player when the row's top line or stats area is tapped,
 * passing the player's uid in the intent.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.PlayerInfoActivity;

class PlayerInfoClickListener implements View.OnClickListener {
    final PlayerListItem owner;

    PlayerInfoClickListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        Intent intent = PlayerInfoActivity.newIntent(owner.context, owner.player.getUid());
        owner.context.startActivity(intent);
    }
}
