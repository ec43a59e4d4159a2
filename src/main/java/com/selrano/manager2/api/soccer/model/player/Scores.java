/*
 * Per-position point values, read from the JSON keys gk, def, mid and att, which match the
 * Position codes. getPosition returns one of the four values for a single position and the total
 * otherwise.
 */
package com.selrano.manager2.api.soccer.model.player;

import com.google.gson.annotations.SerializedName;

public class Scores {

    @SerializedName("gk")
    private int goalkeeper;

    @SerializedName("def")
    private int defender;

    @SerializedName("mid")
    private int midfielder;

    @SerializedName("att")
    private int attacker;

    public Scores() {
        goalkeeper = 0;
        defender = 0;
        midfielder = 0;
        attacker = 0;
    }

    public Scores( int goalkeeper, int defender, int midfielder, int attacker ) {
        this.goalkeeper = goalkeeper;
        this.defender = defender;
        this.midfielder = midfielder;
        this.attacker = attacker;
    }

    /**
     * Plain int sum that wraps around on overflow: Scores(3, 2, 5, 1) gives 11.
     */
    public int getAll() {
        return goalkeeper + defender + midfielder + attacker;
    }

    public int getAttacker() {
        return attacker;
    }

    public int getDefender() {
        return defender;
    }

    public int getGoalkeeper() {
        return goalkeeper;
    }

    public int getMidfielder() {
        return midfielder;
    }

    public int getPosition( Position position ) {
        // No position means the sum over all positions.
        if (position == null) {
            position = Position.ANY;
        }
        // ANY falls to default and returns getAll(). For example, getPosition(DEFENDER) on
        // Scores(3, 2, 5, 1) gives 2.
        switch (position) {
            case ATTACKER:
                return getAttacker();
            case DEFENDER:
                return getDefender();
            case GOALKEEPER:
                return getGoalkeeper();
            case MIDFIELDER:
                return getMidfielder();
            default:
                return getAll();
        }
    }

}
