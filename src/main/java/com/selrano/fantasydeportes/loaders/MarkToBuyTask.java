/*
 * Mark-to-buy request run by the TransferLoader's executor for one player id. performRequest calls
 * marketApi.markToBuy with the session's app token, the session's offerings query as read at run
 * time, and that id. The response goes to dispatchResponse tagged MARK_TO_BUY, along with the
 * snapshot query and refresh flag captured at creation.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

class MarkToBuyTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final String playerId;
  final TransferLoader loader;


  MarkToBuyTask(TransferLoader loader, OfferingsQuery query, String playerId, boolean forceRefresh) {
    super(loader);
    this.loader = loader;
    this.query = query;
    this.playerId = playerId;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void performRequest() throws UnauthorizedException, IOException {
    // The player id is passed through unchanged; exceptions reach the LoaderTask base.
    loader.dispatchResponse(
            MarketAction.MARK_TO_BUY,
            query,
            loader.marketApi.markToBuy(loader.session.getAppTokenValue(), loader.session.getOfferingsQuery(), playerId),
            forceRefresh
    );
  }
}
