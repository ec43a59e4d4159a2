/*
 * Parameters of an offerings request: paging, team and position filters, search text, value range,
 * three boolean flags and sort order. Instances come from Builder, which starts at limit 200,
 * offset 0 and all filters cleared, or from copy(). The query stays mutable through its setters.
 * The SerializedName fields take the JSON keys shown, and the rest map by field name.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.selrano.manager2.api.soccer.model.common.SortDirection;
import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.market.OfferingsSort;
import com.selrano.manager2.api.soccer.model.market.Value;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.ArrayList;
import java.util.List;

public class OfferingsQuery {
    private int limit;
    private int offset;
    private Positions positions;
    @SerializedName("team_uids")
    private List<String> teamUids;
    private Value value;
    @SerializedName("fit_into_budget")
    private boolean withinBudget;
    @SerializedName("only_active")
    private boolean onlyActive;
    @SerializedName("only_buyable")
    private boolean onlyBuyable;
    private String search;
    private OfferingsSort sort;

    /**
     * Protected, so outside the package and subclasses instances come only from Builder or copy().
     */
    protected OfferingsQuery(int limit, int offset, List<String> teamUids, Positions positions, String search, Value value, boolean onlyActive, boolean onlyBuyable, boolean withinBudget, OfferingsSort sort) {
        this.limit = limit;
        this.offset = offset;
        this.teamUids = teamUids;
        this.positions = positions;
        this.search = search;
        this.value = value;
        this.onlyActive = onlyActive;
        this.onlyBuyable = onlyBuyable;
        this.withinBudget = withinBudget;
        this.sort = sort;
    }

    /**
     * Shallow copy: the teamUids list, Positions and the other objects are shared. Editing the
     * list in place affects both queries, while calling a setter replaces the reference in only
     * one of them.
     */
    public OfferingsQuery copy() {
        return new OfferingsQuery(limit, offset, teamUids, positions, search, value, onlyActive, onlyBuyable, withinBudget, sort);
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public Positions getPositions() {
        return this.positions;
    }

    public String getSearch() {
        return this.search;
    }

    public OfferingsSort getSort() {
        return this.sort;
    }

    public List<String> getTeamUids() {
        return this.teamUids;
    }

    public Value getValue() {
        return value;
    }

    public boolean isOnlyActive() {
        return onlyActive;
    }

    public boolean isOnlyBuyable() {
        return onlyBuyable;
    }

    public boolean isWithinBudget() {
        return withinBudget;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
    }

    public void setOnlyBuyable(boolean onlyBuyable) {
        this.onlyBuyable = onlyBuyable;
    }

    /**
     * Replaces any earlier positions with a new set holding just pos, and null clears the filter.
     * Builder.setPosition instead ignores null.
     */
    public void setPosition(Position pos) {
        if (pos != null) {
            positions = new Positions();
            positions.add(pos);
        } else {
            positions = null;
        }
    }

    public void setPositions(Positions positions) {
        this.positions = positions;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSort(OfferingsSort sort) {
        this.sort = sort;
    }

    /**
     * Wraps one uid in a fresh single-element list, and null clears the team filter.
     */
    public void setTeamUid(String uid) {
        if (uid != null) {
            List<String> uids = new ArrayList<String>();
            uids.add(uid);
            setTeamUids(uids);
        } else {
            setTeamUids(null);
        }
    }

    public void setTeamUids(List<String> teamUids) {
        this.teamUids = teamUids;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public void setWithinBudget(boolean withinBudget) {
        this.withinBudget = withinBudget;
    }

    public static class Builder {
        private final static int DEFAULT_MAX = 200;

        int limit;
        int offset;
        List<String> teamUids;
        Positions positions;
        Value value;
        boolean withinBudget;
        boolean onlyActive;
        boolean onlyBuyable;
        String search;
        OfferingsSort sort;

        public Builder() {
            // Defaults to the first page of up to 200 offerings.
            this(DEFAULT_MAX, 0);
        }

        public Builder(int limit, int offset) {
            this.limit = limit;
            this.offset = offset;
            // Runs after limit and offset are set, and clear() leaves those two alone, so they
            // survive.
            clear();
        }

        public OfferingsQuery build() {
            return new OfferingsQuery(limit, offset, teamUids, positions, search, value, onlyActive, onlyBuyable, withinBudget, sort);
        }

        /**
         * Resets every filter, the flags and the sort, but keeps limit and offset. This lets one
         * builder be reused for a fresh query on the same page.
         */
        public void clear() {
            teamUids = null;
            positions = null;
            search = null;
            value = null;
            withinBudget = onlyActive = onlyBuyable = false;
            sort = null;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setOnlyActive(boolean onlyActive) {
            this.onlyActive = onlyActive;
            return this;
        }

        public Builder setOnlyBuyable(boolean onlyBuyable) {
            this.onlyBuyable = onlyBuyable;
            return this;
        }

        /**
         * A null pos leaves the positions set before unchanged rather than clearing them.
         */
        public Builder setPosition(Position pos) {
            if (pos != null) {
                positions = new Positions();
                positions.add(pos);
            }
            return this;
        }

        public Builder setPositions(Positions positions) {
            this.positions = positions;
            return this;
        }

        public Builder setSearch(String search) {
            this.search = search;
            return this;
        }

        public Builder setSort(StatisticsKey key, SortDirection direction) {
            setSort(new OfferingsSort(key, direction));
            return this;
        }

        public Builder setSort(OfferingsSort sort) {
            this.sort = sort;
            return this;
        }

        public Builder setTeamUids(List<String> teamUids) {
            this.teamUids = teamUids;
            return this;
        }

        /**
         * Applies only when min < max. Example: (10, 50) sets the range, while (5, 5) or (50, 10)
         * keeps the earlier value, which may be null.
         */
        public Builder setValue(int min, int max) {
            if (min < max) {
                value = new Value(min, max);
            }
            return this;
        }

        public Builder setValue(Value value) {
            this.value = value;
            return this;
        }

        public Builder setWithinBudget(boolean withinBudget) {
            this.withinBudget = withinBudget;
            return this;
        }
    }
}
