package com.selrano.manager2.api.soccer.model.lineup.feed;

import com.google.a.a.c_2;

/**
 * Each mask is a distinct power of two, so several errors fit in one int. For example,
 * MISSING_PLAYERS | MISSING_CAPTAIN = 4 | 8 = 12.
 */
public enum LineupError
{
    @c_2(a = "min_deceeded")
    MIN_DECEEDED(1, "min_deceeded"), 
    @c_2(a = "not_enough_on_field")
    NOT_ENOUGH_ON_FIELD(2, "not_enough_on_field"), 
    @c_2(a = "missing_players")
    MISSING_PLAYERS(4, "missing_players"), 
    @c_2(a = "missing_captain")
    MISSING_CAPTAIN(8, "missing_captain"), 
    @c_2(a = "autocomplete_disabled")
    AUTOCOMPLETE_DISABLED(16, "autocomplete_disabled"), 
    @c_2(a = "full_field")
    FULL_FIELD(32, "full_field"), 
    @c_2(a = "no_players_available")
    NO_PLAYERS_AVAILABLE(64, "no_players_available");

    /**
     * Compares against val exactly and case-sensitively. Returns null for an unknown or null
     * string.
     */
    public static LineupError getException(String s)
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
        // True only when every bit of this mask is set. For example, MISSING_CAPTAIN.is(12) is
        // true and MISSING_CAPTAIN.is(4) is false.
        return ((mask & bitmask) == mask);
    }

    public boolean is(LineupError lineupE)
    {
        return is(lineupE.getBit());
    }

    /**
     * getException() matches on this value, so changing val changes which strings are looked up.
     */
    @Override
    public String toString()
    {
        return val;
    }
}
