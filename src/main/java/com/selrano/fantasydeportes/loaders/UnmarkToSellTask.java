/*
 * Unmark-to-sell request run by the TransferLoader's executor for one player id. performRequest
 * calls marketApi.unmarkToSell with the session's app token, the session's offerings query as read
 * at run time, and that id. The response goes to dispatchResponse tagged UNMARK_TO_SELL, along
 * with the snapshot query and refresh flag captured at creation.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

class UnmarkToSellTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final String playerId;
  final TransferLoader loader;


  UnmarkToSellTask(TransferLoader loader, OfferingsQuery query, String playerId, boolean forceRefresh) {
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
            MarketAction.UNMARK_TO_SELL,
            query,
            loader.marketApi.unmarkToSell(loader.session.getAppTokenValue(), loader.session.getOfferingsQuery(), playerId),
            forceRefresh
    );
  }
}
