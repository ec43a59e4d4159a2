package com.selrano.manager2.api.soccer.model.market.feed;

/**
 * Common base of the market responses: either a
 * {@link com.selrano.manager2.api.soccer.model.market.feed.MarketResponse}
 * or an {@link com.selrano.manager2.api.soccer.model.market.feed.AutoCompleteDenialResponse}.
 */
public abstract class AbstractMarketResponse {
}
