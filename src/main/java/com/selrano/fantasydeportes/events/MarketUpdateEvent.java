/*
 * Bundles the outcome of a market operation: the MarketAction that ran, the offerings query, the
 * market response and a refreshed flag, all fixed at construction. Its query and response are the
 * same types that MarketAdapter.updateItems takes to rebuild the market list.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

public class MarketUpdateEvent {
    private MarketAction action;
    private OfferingsQuery query;
    private MarketResponse response;
    private boolean refreshed;

    public MarketUpdateEvent(MarketAction action, OfferingsQuery query, MarketResponse response, boolean refreshed) {
        this.action = action;
        this.query = query;
        this.response = response;
        this.refreshed = refreshed;
    }

    public MarketResponse getResponse() {
        return response;
    }

    public OfferingsQuery getQuery() {
        return query;
    }

    public MarketAction getAction() {
        return action;
    }

    public boolean getRefreshed() {
        return refreshed;
    }
}
