package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

/**
 * Unmark-to-buy request run by the TransferLoader's executor for one player id. Here the API call
 * receives the query snapshot taken at creation, the same one that goes to dispatchResponse tagged
 * UNMARK_TO_BUY with the refresh flag. The session is consulted only for the app token.
 */
class UnmarkToBuyTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final String playerId;
  final TransferLoader loader;


  UnmarkToBuyTask(TransferLoader loader, OfferingsQuery query, String playerId, boolean forceRefresh) {
    super(loader);
    this.loader = loader;
    this.query = query;
    this.playerId = playerId;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void performRequest() throws UnauthorizedException, IOException {
    // Exceptions from the API call propagate to the LoaderTask base.
    loader.dispatchResponse(
            MarketAction.UNMARK_TO_BUY,
            query,
            loader.marketApi.unmarkToBuy(loader.session.getAppTokenValue(), query, playerId),
            forceRefresh
    );
  }
}
