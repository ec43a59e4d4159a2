/*
 * Reasons a player action can fail. Each constant carries the same string as its Gson name and as
 * its toString. getReason maps such a string back to its constant and returns null for unknown or
 * null input.
 */
package com.selrano.manager2.api.soccer.model.player;

import com.google.gson.annotations.SerializedName;

public enum PlayerError {

    @SerializedName("player_locked")
    PLAYER_LOCKED("player_locked"),
    @SerializedName("field_is_full")
    FIELD_IS_FULL("field_is_full"),
    @SerializedName("max_exceeded")
    MAX_EXCEEDED("max_exceeded");

    String val;

    PlayerError( String val ) {
        this.val = val;
    }

    public static PlayerError getReason( String val ) {
        for (PlayerError e : PlayerError.values()) {
            if (e.toString().equals(val)) {
                return e;
            }
        }
        return null;
    }

    @Override public String toString() {
        return val;
    }

}
