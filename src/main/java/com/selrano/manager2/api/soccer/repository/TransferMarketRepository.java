/*
 * Drives the transfer market endpoints. Every public method posts the caller's OfferingsQuery
 * under offerings_query to a /player_transfers endpoint with the OAuth token; the mark and unmark
 * actions also send a player_uid. Each reply is decoded through fetchMarket as
 * AbstractMarketResponse, which relies on the deserializer GsonFactory registers for that type.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.market.feed.AbstractMarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TransferMarketRepository extends BaseRepository {

    public TransferMarketRepository(Context context) {
        super(context);
    }

    /**
     * A null reply string yields null; otherwise decoding goes through the GsonFactory Gson.
     */
    private AbstractMarketResponse fetchMarket(String resource, final Map<String, ?> params, String oAuthToken) throws UnauthorizedException, IOException {
        String resultString = sendPayload(resource, params, oAuthToken);

        if (resultString == null) return null;

        Gson gson = GsonFactory.createGson().create();
        // fromJson hands the whole reply to the AbstractMarketResponseDeserializer registered for
        // this exact type.
        return gson.fromJson(resultString, AbstractMarketResponse.class);
    }

    public AbstractMarketResponse init(String oAuthToken, OfferingsQuery query) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "init");
        Map<String, Object> params = new HashMap<String, Object>();
        // query is serialized by BaseRepository's plain Gson, so GsonFactory's underscore naming
        // policy does not shape its keys.
        params.put("offerings_query", query);

        return fetchMarket("/player_transfers/init", params, oAuthToken);
    }

    /**
     * Sends the query and the player's uid, for example
     * {"offerings_query":{...},"player_uid":"p3"}. markToSell, unmarkToBuy and unmarkToSell send
     * the same shape to their own endpoints.
     */
    public AbstractMarketResponse markToBuy(String oAuthToken, OfferingsQuery query, String playerUid) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "markToBuy " + playerUid);
        Map<String, Object> params = new HashMap<String, Object>();
        // HashMap gives no key order, so offerings_query and player_uid may appear either way
        // round in the payload.
        params.put("offerings_query", query);
        params.put("player_uid", playerUid);

        return fetchMarket("/player_transfers/mark_to_buy", params, oAuthToken);
    }

    /**
     * Like clearTransaction and autocompleteSquad, this posts only the query, with no player uid.
     */
    public AbstractMarketResponse commitTransaction(String oAuthToken, OfferingsQuery query) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "commitTransaction");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);

        return fetchMarket("/player_transfers/commit_transaction", params, oAuthToken);
    }

    public AbstractMarketResponse markToSell(String oAuthToken, OfferingsQuery query, String playerUid) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "markToSell " + playerUid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);
        params.put("player_uid", playerUid);

        return fetchMarket("/player_transfers/mark_to_sell", params, oAuthToken);
    }

    public AbstractMarketResponse clearTransaction(String oAuthToken, OfferingsQuery query) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "clearTransaction");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);

        return fetchMarket("/player_transfers/clear_transaction", params, oAuthToken);
    }

    public AbstractMarketResponse unmarkToBuy(String oAuthToken, OfferingsQuery query, String playerUid) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "unmarkToBuy " + playerUid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);
        params.put("player_uid", playerUid);

        return fetchMarket("/player_transfers/unmark_to_buy", params, oAuthToken);
    }

    public AbstractMarketResponse autocompleteSquad(String oAuthToken, OfferingsQuery query) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "autocompleteSquad");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);

        return fetchMarket("/player_transfers/autocomplete_squad", params, oAuthToken);
    }

    public AbstractMarketResponse unmarkToSell(String oAuthToken, OfferingsQuery query, String playerUid) throws UnauthorizedException, IOException {
        Log.d("TransferMarketRepo", "unmarkToSell " + playerUid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offerings_query", query);
        params.put("player_uid", playerUid);

        return fetchMarket("/player_transfers/unmark_to_sell", params, oAuthToken);
    }
}
