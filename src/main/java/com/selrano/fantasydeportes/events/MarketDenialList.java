/*
 * Holds the given MarketDenial array as passed in, without copying it.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.manager2.api.soccer.model.market.MarketDenial;

public class MarketDenialList {
    private MarketDenial[] denials;

    public MarketDenialList(MarketDenial[] denials) {
        this.denials = denials;
    }
}
