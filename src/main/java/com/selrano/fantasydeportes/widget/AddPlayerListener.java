/*
 * Handles a row's add button by marking the row's player to buy through the transfer loader, or by
 * showing the row's cannot-add dialog when no buy may be marked.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.TransferLoader;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;

class AddPlayerListener implements View.OnClickListener {
    final PlayerListItem owner;

    AddPlayerListener(PlayerListItem owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        MarketResponse marketResponse = UserSession.getInstance().getMarketResponse();
        // A buy may be marked only if some player is already marked to sell or this is the first
        // transaction.
        if (marketResponse.getPlayersMarkedToSell().size() > 0 || marketResponse.getTransaction().isFirstTransaction()) {
            TransferLoader.getInstance(owner.context).markToBuy(owner.player.getUid());
        } else {
            owner.showCantAddDialog();
        }
    }
}
