package com.selrano.manager2.api.soccer.model.market.feed;

import com.selrano.manager2.api.soccer.model.common.SortDirection;
import com.selrano.manager2.api.soccer.model.market.OfferingsSort;
import com.selrano.manager2.api.soccer.model.market.Value;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.List;

/**
 * Builds an OfferingsQuery. By default it uses limit 200 and offset 0 with no filters and no sort.
 */
public class OfferingsQuery$Builder {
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

    public OfferingsQuery$Builder() {
        this(DEFAULT_MAX, 0);
    }

    public OfferingsQuery$Builder(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
        // clear resets only the filters, so the limit and offset given here are kept.
        clear();
    }

    /**
     * The query shares the builder's list, positions, value and sort references.
     */
    public OfferingsQuery build() {
        return new OfferingsQuery(limit, offset, teamUids, positions, search, value, onlyActive, onlyBuyable, withinBudget, sort);
    }

    /**
     * Resets filters, flags and sort; limit and offset stay unchanged.
     */
    public void clear() {
        teamUids = null;
        positions = null;
        search = null;
        value = null;
        withinBudget = onlyActive = onlyBuyable = false;
        sort = null;
    }

    public OfferingsQuery$Builder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public OfferingsQuery$Builder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public OfferingsQuery$Builder setOnlyActive(boolean onlyActive) {
        this.onlyActive = onlyActive;
        return this;
    }

    public OfferingsQuery$Builder setOnlyBuyable(boolean onlyBuyable) {
        this.onlyBuyable = onlyBuyable;
        return this;
    }

    /**
     * Unlike OfferingsQuery.setPosition, null here keeps the current positions rather than
     * clearing them.
     */
    public OfferingsQuery$Builder setPosition(Position pos) {
        if (pos != null) {
            positions = new Positions();
            positions.add(pos);
        }
        return this;
    }

    public OfferingsQuery$Builder setPositions(Positions positions) {
        this.positions = positions;
        return this;
    }

    public OfferingsQuery$Builder setSearch(String search) {
        this.search = search;
        return this;
    }

    public OfferingsQuery$Builder setSort(StatisticsKey key, SortDirection direction) {
        setSort(new OfferingsSort(key, direction));
        return this;
    }

    public OfferingsQuery$Builder setSort(OfferingsSort sort) {
        this.sort = sort;
        return this;
    }

    public OfferingsQuery$Builder setTeamUids(List<String> teamUids) {
        this.teamUids = teamUids;
        return this;
    }

    /**
     * Only a range with min below max is stored; otherwise the previous value stays. For example,
     * setValue(5, 5) changes nothing.
     */
    public OfferingsQuery$Builder setValue(int min, int max) {
        if (min < max) {
            value = new Value(min, max);
        }
        return this;
    }

    public OfferingsQuery$Builder setValue(Value value) {
        this.value = value;
        return this;
    }

    public OfferingsQuery$Builder setWithinBudget(boolean withinBudget) {
        this.withinBudget = withinBudget;
        return this;
    }
}
