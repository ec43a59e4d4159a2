/*
 * Market initialisation request run by the TransferLoader's executor. performRequest calls
 * marketApi.init with the session's app token and the session's offerings query as read when the
 * task runs. The response goes to dispatchResponse tagged INIT, along with the query snapshot and
 * refresh flag captured at creation.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

class MarketInitTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final TransferLoader loader;


  MarketInitTask(TransferLoader loader, OfferingsQuery query, boolean forceRefresh) {
    super(loader);
    this.loader = loader;
    this.query = query;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void performRequest() throws UnauthorizedException, IOException {
    // Exceptions from init propagate to the LoaderTask base.
    loader.dispatchResponse(
            MarketAction.INIT,
            query,
            loader.marketApi.init(loader.session.getAppTokenValue(), loader.session.getOfferingsQuery()),
            forceRefresh
    );
  }
}
