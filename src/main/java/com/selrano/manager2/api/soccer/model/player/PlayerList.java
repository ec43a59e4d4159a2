/*
 * Player list that keeps a Formation tally of positions as players are added. Each add override
 * inserts through ArrayList and then increments the tally once per Position the player holds, so a
 * player listed as DEFENDER and MIDFIELDER counts toward both.
 */
package com.selrano.manager2.api.soccer.model.player;

import com.google.gson.annotations.Expose;
import com.selrano.manager2.api.soccer.model.lineup.Formation;

import java.util.ArrayList;

public class PlayerList extends ArrayList<Player> {

    /**
     * Starts empty. Within this class, only the two add overrides change it.
     */
    @Expose(deserialize = false, serialize = false)
    private Formation counts = new Formation();

    @Override public void add( int location, Player object ) {
        super.add(location, object);
        // A player with null positions throws here after already being inserted into the list.
        for (Position position : object.getPositions()) {
            counts.increment(position);
        }
    }

    @Override public boolean add( Player player ) {
        boolean has = super.add(player);
        for (Position position : player.getPositions()) {
            counts.increment(position);
        }
        return has;
    }

    /**
     * Builds a new PlayerList, so its tally counts only the chosen players. Because matching uses
     * Positions.has, filtering by ANY selects every player with at least one position.
     */
    public PlayerList filter( Position position ) {
        PlayerList list = new PlayerList();
        for (Player player : this) {
            if (player.getPositions().has(position)) {
                list.add(player);
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the first uid match, or null.
     */
    public Player find( String uid ) {
        for (Player player : this) {
            if (player.getUid().equals(uid)) {
                return player;
            }
        }
        return null;
    }

    public int getCounts( Position position ) {
        return counts.getCount(position);
    }

    public Formation getCounts() {
        return counts;
    }

}
