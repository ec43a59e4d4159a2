/*
 * Counts players per position, keyed by Position in a concurrent map. A string such as "4-4-2" is
 * parsed into defender, midfielder and attacker counts plus one goalkeeper, and toString writes
 * the three outfield counts back in that form.
 */
package com.selrano.manager2.api.soccer.model.lineup;

import com.selrano.manager2.api.soccer.model.player.Position;

import java.util.concurrent.ConcurrentHashMap;

public class Formation extends ConcurrentHashMap<Position, Integer>{
    public Formation() {
        super();
    }

    /**
     * A null string or one without exactly three dash-separated parts leaves the map empty; a
     * non-numeric part such as in "4-x-2" throws NumberFormatException.
     */
    public Formation(String formation) {
        super();
        if (formation != null) {
            String[] counts = formation.split("-");
            if (counts.length == 3) {
                put(Position.DEFENDER, Integer.parseInt(counts[0]));
                put(Position.MIDFIELDER, Integer.parseInt(counts[1]));
                put(Position.ATTACKER, Integer.parseInt(counts[2]));
                put(Position.GOALKEEPER, 1);
            }
        }
    }

    /**
     * Positions with no entry count as zero rather than null.
     */
    public int getCount(Position pos) {
        Integer count = get(pos);
        if (count == null) {
            count = 0;
        }
        return count;
    }
    /**
     * A position accepted by Position.isPure goes up by one; ANY increments each other position
     * once; anything else is ignored.
     */
    public void increment(Position pos) {
        if (Position.isPure(pos)) {
            put(pos, getCount(pos) + 1);
        } else if (pos.equals(Position.ANY)) {
            for (Position p : Position.values()) {
                if (p != Position.ANY) {
                    this.increment(p);
                }
            }
        }
    }

    /**
     * Omits the goalkeeper, so a map built from "3-5-2" prints "3-5-2" again.
     */
    public String toString() {
        return String.valueOf(getCount(Position.DEFENDER)) + "-" +
                String.valueOf(getCount(Position.MIDFIELDER)) + "-" +
                String.valueOf(getCount(Position.ATTACKER));
    }
}
