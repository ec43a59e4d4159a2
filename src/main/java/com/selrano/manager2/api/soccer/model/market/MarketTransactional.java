/*
 * Shared base for market entries, holding a player, its value and whether it can be traded;
 * subclasses choose how tradeability is exposed, as SquadItem does through isSellable().
 */
package com.selrano.manager2.api.soccer.model.market;

import com.selrano.manager2.api.soccer.model.player.Player;

abstract public class MarketTransactional
{
    /**
     * Player object data
     */
    private Player player;

    /**
     * Player value
     */
    private int value;

    private boolean tradeable;

    public MarketTransactional(int value, Player player, boolean tradeable)
    {
        this.value = value;
        this.player = player;
        this.tradeable = tradeable;
    }

    /**
     * @return the player
     */
    public Player getPlayer()
    {
        return player;
    }

    /**
     * @return the value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Protected, so each subclass can publish it under a name of its own.
     */
    protected boolean isTradeable()
    {
        return tradeable;
    }
}
