/*
 * Autocomplete request run by the TransferLoader's executor. performRequest calls
 * marketApi.autocompleteSquad with the session's app token and the session's current offerings
 * query. It then passes the result to dispatchResponse tagged AUTOCOMPLETE, together with the
 * query snapshot and refresh flag captured when the task was created.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

class AutocompleteSquadTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final TransferLoader loader;


  AutocompleteSquadTask(TransferLoader loader, OfferingsQuery query, boolean forceRefresh) {
    super(loader);
    this.loader = loader;
    this.query = query;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void performRequest() throws UnauthorizedException, IOException {
    // Exceptions from the API call are not caught here but propagate out of performRequest to the
    // LoaderTask base.
    loader.dispatchResponse(
            MarketAction.AUTOCOMPLETE,
            query,
            loader.marketApi.autocompleteSquad(loader.session.getAppTokenValue(), loader.session.getOfferingsQuery()),
            forceRefresh
    );
  }
}
