/*
 * A player held in a squad, adding buy and sell marks and a used flag to the base market entry.
 */
package com.selrano.manager2.api.soccer.model.market;

import com.selrano.manager2.api.soccer.model.player.Player;

/**
 * Object that represents an item in a squad object.
 */
public class SquadItem extends MarketTransactional
{

    /**
     * Package-private flags, set in this class only by the constructor.
     */
    boolean markedToBuy;
    boolean markedToSell;
    boolean used;

    public SquadItem(int value, Player player, boolean tradeable, boolean markedToBuy,
            boolean markedToSell, boolean used)
    {
        super(value, player, tradeable);
        this.markedToBuy = markedToBuy;
        this.markedToSell = markedToSell;
        this.used = used;
    }

    public boolean isMarkedToBuy()
    {
        return markedToBuy;
    }

    public boolean isMarkedToSell()
    {
        return markedToSell;
    }

    /**
     * Sellability is exactly the tradeable flag from the base class, made public here.
     */
    public boolean isSellable()
    {
        return isTradeable();
    }

    public boolean isUsed()
    {
        return used;
    }
}
