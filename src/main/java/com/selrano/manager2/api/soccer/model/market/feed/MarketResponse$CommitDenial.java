package com.selrano.manager2.api.soccer.model.market.feed;

import java.util.Map;

public class MarketResponse$CommitDenial {

    final MarketResponse marketResponse;

    private String reason;

    private Map<String, Object> args;

    public MarketResponse$CommitDenial(MarketResponse marketResponse) {
        this.marketResponse = marketResponse;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Joins the reason and the position argument with an underscore. For example, reason "limit"
     * with position 2 gives "limit_2"; without a position only the reason is returned.
     */
    @Override
    public String toString() {
        // get the reason
        String result = this.reason;
        // verify the args
        if (args != null) {
            Object position = args.get("position");
            if (position != null) {
                result = result + "_" + position;
            }
        }
        return result;
    }
}
