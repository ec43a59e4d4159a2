/*
 * Lists the lineup error kinds, each bound by Gson to its wire string and given its own
 * power-of-two bit, so a set of errors can be packed into one int mask and tested with is().
 */
package com.selrano.manager2.api.soccer.model.lineup.feed;

import com.google.gson.annotations.SerializedName;

public enum LineupError
{
    @SerializedName("min_deceeded")
    MIN_DECEEDED(1, "min_deceeded"), 
    @SerializedName("not_enough_on_field")
    NOT_ENOUGH_ON_FIELD(2, "not_enough_on_field"), 
    @SerializedName("missing_players")
    MISSING_PLAYERS(4, "missing_players"), 
    @SerializedName("missing_captain")
    MISSING_CAPTAIN(8, "missing_captain"), 
    @SerializedName("autocomplete_disabled")
    AUTOCOMPLETE_DISABLED(16, "autocomplete_disabled"), 
    @SerializedName("full_field")
    FULL_FIELD(32, "full_field"), 
    @SerializedName("no_players_available")
    NO_PLAYERS_AVAILABLE(64, "no_players_available");

    /**
     * Scans the constants in order, comparing against toString(); unknown or null input returns
     * null.
     */
    public static LineupError getError(String s)
    {
        for (LineupError e : LineupError.values())
        {
            if (e.toString().equals(s))
            {
                return e;
            }
        }
        return null;
    }

    protected int    mask;
    protected String val;

    LineupError(int mask, String val)
    {
        this.mask = mask;
        this.val = val;
    }

    /**
     * @return the mask
     */
    public int getBit()
    {
        return mask;
    }

    /**
     * Checks if present in bitmask
     * 
     * @param bitmask
     * @return
     */
    public boolean is(int bitmask)
    {
        // True only when every bit of this error is set in bitmask: for MISSING_PLAYERS (4) and
        // bitmask 12, 4 & 12 = 4 gives true, while bitmask 3 gives 0 and false.
        return ((mask & bitmask) == mask);
    }

    /**
     * Each constant has a single bit, so this is true only when both are the same constant.
     */
    public boolean is(LineupError lineupError)
    {
        return is(lineupError.getBit());
    }

    /**
     * getError() matches on this value, so changing val changes which strings are looked up.
     */
    @Override
    public String toString()
    {
        return val;
    }
}
