/*
 * Carries the players that can be placed, split by where they come from: those on the bench as a
 * Bench and those on the field as a PlayerList, read from the from_bench and from_field JSON keys.
 */
package com.selrano.manager2.api.soccer.model.lineup.feed;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.lineup.Bench;
import com.selrano.manager2.api.soccer.model.player.PlayerList;

public class PlaceablePlayersResponse
{
    /**
     * People on the bench
     */
    @SerializedName("from_bench")
    private Bench fromBench;

    /**
     * People on the field
     */
    @SerializedName("from_field")
    private PlayerList fromField;

    /**
     * Stores both references as given; neither is checked for null.
     */
    public PlaceablePlayersResponse(PlayerList fromField, Bench fromBench)
    {
        this.fromField = fromField;
        this.fromBench = fromBench;
    }

    /**
     * @return the fromBench
     */
    public Bench getFromBench()
    {
        return fromBench;
    }

    /**
     * @return the fromField
     */
    public PlayerList getFromField()
    {
        return fromField;
    }
}
