/*
 * Records one bench place: its player, the identifier of whom it substitutes for, and flags for
 * being on the field or marked to sell, the flags read from JSON keys.
 */
package com.selrano.manager2.api.soccer.model.lineup;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.player.Player;

public class BenchSeat {
    private Player player;
    private String substituteFor;
    @SerializedName("on_field")
    private boolean onField;
    @SerializedName("marked_to_sell")
    private boolean markedToSell;

    /**
     * Leaves substituteFor null and both flags false.
     */
    public BenchSeat(Player player) {
        this.player = player;
    }
    public BenchSeat(Player player, String substituteFor) {
        this.player = player;
        this.substituteFor = substituteFor;
    }
    public Player getPlayer() {
        return player;
    }
    public String getSubstituteFor() {
        return substituteFor;
    }
    public boolean isMarkedToSell() {
        return markedToSell;
    }
    public boolean isOnField() {
        return onField;
    }
}
