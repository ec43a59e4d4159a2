/*
 * Lists sort directions; the SerializedName values let Gson map "asc" and "desc" in JSON to these
 * constants, and toString returns the same strings.
 */
package com.selrano.manager2.api.soccer.model.common;

import com.google.gson.annotations.SerializedName;

public enum SortDirection {
    @SerializedName("asc")
    ASCEND("asc"),

    @SerializedName("desc")
    DESCEND("desc");

    private String val;

    private SortDirection(String val) {
        this.val = val;
    }

    public String toString() {
        return val;
    }

    /**
     * Returns null for any string other than exactly "asc" or "desc", including null and
     * differently cased input such as "ASC".
     */
    public static SortDirection getDirection(String str) {
        for (SortDirection dir : values()) {
            if (dir.toString().equals(str)) {
                return dir;
            }
        }
        return null;
    }
}
