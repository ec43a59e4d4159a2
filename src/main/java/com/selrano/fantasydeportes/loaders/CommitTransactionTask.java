/*
 * Commit-transaction request run by the TransferLoader's executor. performRequest calls
 * marketApi.commitTransaction with the session's app token and the session's offerings query as
 * read at run time. The response goes to dispatchResponse tagged COMMIT_TRANSACTION, along with
 * the snapshot query and refresh flag captured at creation.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import java.io.IOException;

class CommitTransactionTask extends LoaderTask {
  final boolean forceRefresh;
  final OfferingsQuery query;
  final TransferLoader loader;


  CommitTransactionTask(TransferLoader loader, OfferingsQuery query, boolean forceRefresh) {
    super(loader);
    this.loader = loader;
    this.query = query;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void performRequest() throws UnauthorizedException, IOException {
    // Failures surface as the declared exceptions to the LoaderTask base.
    loader.dispatchResponse(
            MarketAction.COMMIT_TRANSACTION,
            query,
            loader.marketApi.commitTransaction(loader.session.getAppTokenValue(), loader.session.getOfferingsQuery()),
            forceRefresh
    );
  }


}
