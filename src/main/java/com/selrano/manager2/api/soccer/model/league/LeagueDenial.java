/*
 * Enumerates reasons a league request is refused, each constant read by Gson from the snake_case
 * string in its annotation, e.g. "name_used" becomes NAME_USED.
 */
package com.selrano.manager2.api.soccer.model.league;

import com.google.gson.annotations.SerializedName;

public enum LeagueDenial {
    @SerializedName("not_allowed")
    NOT_ALLOWED,

    @SerializedName("already_member")
    ALREADY_MEMBER,

    @SerializedName("name_used")
    NAME_USED,

    @SerializedName("password_wrong")
    PASSWORD_WRONG,

    @SerializedName("password_mismatch")
    PASSWORD_MISMATCH,

    @SerializedName("league_unknown")
    LEAGUE_UNKNOWN,

    @SerializedName("email_invalid")
    EMAIL_INVALID;
}
