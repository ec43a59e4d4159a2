/*
 * An offering on the market: the base player, value and tradeable flag, plus active, buyable and
 * interactive flags and a list of reasons buying is denied.
 */
package com.selrano.manager2.api.soccer.model.market;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.player.Player;

import java.util.List;

public class Offering extends MarketTransactional
{
    /**
     * None of these three flags is set by the constructor, so they read false unless assigned
     * elsewhere.
     */
    private boolean active;
    private boolean buyable;
    private boolean interactive;

    /**
     * A list of denials from buying
     */
    @SerializedName("denials_for_buying")
    private List<String> denialsForBuying;

    /**
     * Leaves denialsForBuying null.
     */
    public Offering(int value, Player player, boolean tradeable)
    {
        super(value, player, tradeable);
    }

    /**
     * @return the denialsForBuying
     */
    public List<String> getDenialsForBuying()
    {
        // Null for an offering built through the constructor, since the list is not assigned here.
        return denialsForBuying;
    }

    public boolean isActive()
    {
        return active;
    }

    public boolean isBuyable()
    {
        return buyable;
    }

    public boolean isInteractive()
    {
        return interactive;
    }
}
