package com.selrano.manager2.api.soccer.model.league;

/**
 * A member of a league as the league feeds list it.
 */
public class LeagueMember {
    private String uid, name;
    private int rank, points;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getPoints() {
        return points;
    }
}
