/*
 * List of Position values whose add methods refuse anything that has() already reports, and which
 * can fold itself into a bit mask.
 */
package com.selrano.manager2.api.soccer.model.player;

import java.util.ArrayList;

public class Positions extends ArrayList<Position> {

    @Override public void add( int index, Position position ) {
        if (!has(position)) {
            super.add(index, position);
        }
    }

    @Override public boolean add( Position position ) {
        if (!has(position)) {
            return super.add(position);
        }
        return false;
    }

    /**
     * ORs each member's bit: [DEFENDER, ATTACKER] gives 2 | 8 = 10, and an empty list gives 0.
     */
    public int getMask() {
        int mask = 0;
        for (Position position : this) {
            mask = mask | position.getBit();
        }
        return mask;
    }

    /**
     * ANY matches any non-empty list, so add refuses ANY once a member exists. Otherwise a member
     * matches when its bits lie within the argument's, so a list holding only ANY does not have
     * DEFENDER.
     */
    public boolean has( Position position ) {
        if (position.equals(Position.ANY) && size() > 0) {
            return true;
        }
        for (Position pos : this) {
            if (pos.is(position)) {
                return true;
            }
        }
        return false;
    }

    @Override public String toString() {
        return super.toString();
    }

}
