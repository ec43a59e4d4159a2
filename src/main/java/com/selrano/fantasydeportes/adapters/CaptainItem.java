/*
 * Immutable row data for the captain picker: the player, the position label shown after the team
 * code, and whether that player's slot was captain when the list was built.
 */
package com.selrano.fantasydeportes.adapters;

import com.selrano.manager2.api.soccer.model.player.Player;

class CaptainItem {

    final CaptainAdapter adapter;
    final Player player;
    final String position;
    final boolean captain;

    CaptainItem(CaptainAdapter adapter, Player player, String position, boolean captain) {
        this.adapter = adapter;
        this.player = player;
        this.position = position;
        this.captain = captain;
    }
}
