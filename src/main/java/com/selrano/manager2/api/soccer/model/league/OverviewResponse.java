/*
 * Pairs the user's own leagues with the global ones, read from the JSON keys own_leagues and
 * global_leagues or passed in directly; the constructor accepts either list as null.
 */
package com.selrano.manager2.api.soccer.model.league;

import com.google.gson.annotations.SerializedName;

public class OverviewResponse {
    @SerializedName("own_leagues")
    private LeagueList own;
    @SerializedName("global_leagues")
    private LeagueList global;

    public OverviewResponse(LeagueList own, LeagueList global) {
        this.own = own;
        this.global = global;
    }

    public LeagueList getGlobalLeagues() {
        return global;
    }

    public LeagueList getOwnLeagues() {
        return own;
    }
}
