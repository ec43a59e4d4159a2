package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.market.OfferingsSort;
import com.selrano.manager2.api.soccer.model.market.Value;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.ArrayList;
import java.util.List;

/**
 * Search parameters for a page of market offers. The constructor is protected, so queries come
 * from the builder or from copy.
 */
public class OfferingsQuery {
    private int limit;
    private int offset;
    private Positions positions;
    @SerializedName("team_uids")
    private List<String> teamUids;
    private Value value;
    /**
     * The JSON keys must stay as annotated even though the field names differ.
     */
    @SerializedName("fit_into_budget")
    private boolean withinBudget;
    @SerializedName("only_active")
    private boolean onlyActive;
    @SerializedName("only_buyable")
    private boolean onlyBuyable;
    private String search;
    private OfferingsSort sort;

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
     * Shallow copy: the team uid list, positions, value and sort objects are shared with the
     * original, so changing them in place affects both queries.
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
     * Replaces any positions with just this one; null clears the position filter.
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
     * Same rule for teams: a uid becomes a new single-item list, and null clears the filter.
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
}
