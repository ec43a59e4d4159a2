/*
 * Market response variant that holds only the denials read from the JSON key
 * autocompletion_denials, as the counterpart of a regular MarketResponse.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.market.MarketDenial;

public class AutoCompleteDenialResponse extends AbstractMarketResponse {

    @SerializedName("autocompletion_denials")
    private MarketDenial[] autocompleteDenials;

    public AutoCompleteDenialResponse(MarketDenial[] autocompleteDenials) {
        this.autocompleteDenials = autocompleteDenials;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up here.
     */
    public MarketDenial[] getAutocompleteDenials() {
        return autocompleteDenials;
    }
}
