/*
 * Keeps the PlayerListItem widget so MarketAdapter.bindItem can bind a transaction to it; the
 * holder's item view is the widget's root view.
 */
package com.selrano.fantasydeportes.adapters;

import com.selrano.fantasydeportes.widget.PlayerListItem;

public class PlayerViewHolder extends BaseViewHolder {
    public PlayerListItem playerView;

    public PlayerViewHolder(MarketAdapter adapter, PlayerListItem playerView) {
        super(adapter, playerView.getRootView());
        this.playerView = playerView;
    }
}
