/*
 * Filter data sent with a market response: price bounds and the statistic keys, positions and
 * teams a caller can choose from. Only selectableKeys has an explicit JSON name
 * (selectable_statistics); the other fields are matched by field name under the Gson policy in
 * use.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.player.BaseTeam;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.List;

public class MarketFilters {
    int maxPrice;
    int minPrice;
    @SerializedName("selectable_statistics")
    List<StatisticsKey> selectableKeys;
    Positions selectablePositions;
    List<BaseTeam> selectableTeams;

    /**
     * The arguments are ordered max before min, the reverse of the getters.
     */
    public MarketFilters(int maxPrice, int minPrice, List<StatisticsKey> keys, Positions pos, List<BaseTeam> teams) {
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.selectableKeys = keys;
        this.selectablePositions = pos;
        this.selectableTeams = teams;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public List<StatisticsKey> getSelectableKeys() {
        return selectableKeys;
    }

    public Positions getSelectablePositions() {
        return selectablePositions;
    }

    public List<BaseTeam> getSelectableTeams() {
        return selectableTeams;
    }
}
