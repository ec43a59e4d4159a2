package com.selrano.manager2.api.soccer.model.league.feed;

import android.util.Log;

public class LeagueQuery extends BasicQuery{
    private boolean onlyPublic, onlyPrivate;

    /**
     * No search text and no public or private filter.
     */
    public LeagueQuery(int limit, int offset) {
        this(limit, offset, false, false);
    }
    public LeagueQuery(int limit, int offset, String search) {
        this(limit, offset, search, false, false);
    }
    /**
     * The five-argument form takes onlyPrivate before onlyPublic, the reverse of this overload's
     * order.
     */
    public LeagueQuery(int limit, int offset, boolean onlyPublic, boolean onlyPrivate) {
        this(limit, offset, null, onlyPrivate, onlyPublic);
    }
    /**
     * Only a single true flag is kept; both true or both false leaves both flags false, meaning no
     * filter.
     */
    public LeagueQuery(int limit, int offset, String search, boolean onlyPrivate, boolean onlyPublic) {
        super(limit, offset, search);
        // We can't both filter for private or public leagues, either it has to be one of them,
        // or no filter at all
        if (onlyPrivate != onlyPublic) {
            this.onlyPublic = onlyPublic;
            this.onlyPrivate = onlyPrivate;
        }
        else {
            // Only non filtering, catches both cases for true and false
            Log.w("LeagueQuery", "Could not set filter flags for LeagueQuery because the case is impossible");
        }
    }

    public int getLimit() {
        return limit;
    }
    public int getOffset() {
        return offset;
    }
    public String getSearch() {
        return search;
    }
    public boolean isOnlyPublic() {
        return onlyPublic;
    }
    public boolean isOnlyPrivate() {
        return onlyPrivate;
    }
}
