/*
 * Statistic keys for filtering and sorting offerings. Each constant carries the same string as its
 * Gson name. toString returns that string and getKey maps it back.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;

public enum StatisticsKey {
    @SerializedName("value") VALUE("value"),
    @SerializedName("price") PRICE("price"),
    @SerializedName("total_points") TOTAL_POINTS("total_points"),
    @SerializedName("average_points") AVERAGE_POINTS("average_points"),
    @SerializedName("best_value_rank") BEST_VALUE_RANK("best_value_rank"),
    @SerializedName("form") FORM("form"),
    @SerializedName("popularity") POPULARITY("popularity"),
    @SerializedName("last_match_points") LAST_MATCH_POINTS("last_match_points");

    private String val;

    private StatisticsKey(String val) {
        this.val = val;
    }

    /**
     * Linear scan against toString, for example "form" gives FORM. An unknown or null key matches
     * nothing and returns null.
     */
    public static StatisticsKey getKey(String key) {
        for (StatisticsKey skey : values()) {
            if (skey.toString().equals(key)) {
                return skey;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return val;
    }
}
