/*
 * Single shared entry point for transfer-market requests. Each public action logs a Crashlytics
 * breadcrumb, copies the session's offerings query, reads isFirstTransaction as the refresh flag,
 * and submits the matching task to the inherited executor. Each task calls marketApi and returns
 * its result through dispatchResponse. That method stores a MarketResponse in UserSession and
 * posts a MarketUpdateEvent, or posts a MarketDenialList for autocomplete denials; a null or any
 * other response type posts nothing.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.util.Log;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.MarketAction;
import com.selrano.fantasydeportes.events.MarketDenialList;
import com.selrano.fantasydeportes.events.MarketUpdateEvent;
import com.selrano.manager2.api.soccer.repository.TransferMarketRepository;
import com.selrano.manager2.api.soccer.model.market.MarketDenial;
import com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

public class TransferLoader extends LineupLoaderBase {
  /**
   * Created on the first getInstance call and shared afterwards.
   */
  private static TransferLoader instance;

  /**
   * Captured once at construction from UserSession.getInstance(); the tasks read the token and
   * live query through this field, while dispatchResponse writes through getInstance() again.
   */
  UserSession session = UserSession.getInstance();

  /**
   * Package-private so the task classes in this package can call the repository directly.
   */
  TransferMarketRepository marketApi;


  private TransferLoader(Context context) {
    super(context);
    marketApi = new TransferMarketRepository(context);
  }


  /**
   * Synchronized so concurrent first calls still build one instance. Only the context from the
   * call that creates it is used; later context arguments are ignored.
   */
  public static synchronized TransferLoader getInstance(Context context) {
    if (instance == null) {
      instance = new TransferLoader(context);
    }
    return instance;
  }


  /**
   * Called from each task's performRequest, on whatever thread the executor runs it; EventBus
   * subscribers choose their own delivery thread.
   */
  final void dispatchResponse(MarketAction action, OfferingsQuery query,
                              AbstractMarketResponse response, boolean forceRefresh) {
    if (response != null) {
      if (response instanceof MarketResponse) {
        final MarketResponse marketResponse = (MarketResponse) response;
        // The response is stored before the event is posted, so a subscriber that reads the
        // session on receipt already sees the new market state.
        UserSession.getInstance().setMarketResponse(marketResponse);
        EventBus.getDefault().post(new MarketUpdateEvent(action, query, marketResponse, forceRefresh));
      } else if (response instanceof AutoCompleteDenialResponse) {
        final AutoCompleteDenialResponse autoCompleteDenialResponse = (AutoCompleteDenialResponse) response;
        final MarketDenial[] autoCompleteDenials = autoCompleteDenialResponse.getAutocompleteDenials();
        EventBus.getDefault().post(new MarketDenialList(autoCompleteDenials));
      }

    }
  }

  public void markToBuy(String playerId) {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "markToBuy");
    // The query is copied so that later changes to the session's query do not alter the snapshot
    // that the task carries into its event.
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    // The refresh flag is fixed when the request is queued, not when it runs.
    getExecutor().execute(new MarkToBuyTask(this, marketQuery, playerId, forceRefresh));
  }

  public void init() {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "init");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new MarketInitTask(this, marketQuery, forceRefresh));
  }

  public void markToSell(String playerId) {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "markToSell");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new MarkToSellTask(this, marketQuery, playerId, forceRefresh));
  }

  /**
   * Autocomplete request for the Transfer Market
   */
  public void autocompleteSquad() {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "autocompleteSquad");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new AutocompleteSquadTask(this, marketQuery, forceRefresh));
  }

  /**
   * Unmark to Buy request for the Transfer Market
   */
  public void unmarkToBuy(String playerId) {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "unmarkToBuy");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new UnmarkToBuyTask(this, marketQuery, playerId, forceRefresh));
  }

  public void commitTransaction() {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "commitTransaction");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new CommitTransactionTask(this, marketQuery, forceRefresh));
  }

  public void unmarkToSell(String playerId) {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "unmarkToSell");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new UnmarkToSellTask(this, marketQuery, playerId, forceRefresh));
  }

  public void clearTransaction() {
    Crashlytics.log(Log.DEBUG, "TransferLoader", "clearTransaction");
    final OfferingsQuery marketQuery = session.getOfferingsQuery().copy();
    final boolean forceRefresh = session.isFirstTransaction();
    getExecutor().execute(new ClearTransactionTask(this, marketQuery, forceRefresh));
  }
}
