/*
 * Describes a league read from JSON: its creator, name, uid, the user's rank in it, its member
 * count and whether it is private.
 */
package com.selrano.manager2.api.soccer.model.league;

import com.google.gson.annotations.SerializedName;

public class League {
    private LeagueMember creator;
    private String name, uid;
    private int userRank;
    /**
     * Kept as a String, so the member count is not parsed into a number here.
     */
    @SerializedName("num_members")
    private String memberCount;
    /**
     * Mapped from the JSON key "private", which cannot be a Java field name since it is a reserved
     * word.
     */
    @SerializedName("private")
    private boolean privateLeague;

    public LeagueMember getCreator() {
        return creator;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public int getUserRank() {
        return userRank;
    }

    public boolean isPrivate() {
        return privateLeague;
    }
}
