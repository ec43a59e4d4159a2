/*
 * Reasons a market action can be refused, each bound by Gson to a JSON string; some constant names
 * differ from their strings, so TOO_FEW_PLAYERS_FOR_POSITION reads too_few_players_from_position.
 */
package com.selrano.manager2.api.soccer.model.market;

import com.google.gson.annotations.SerializedName;

public enum MarketDenial
{
    @SerializedName("not_allowed")
    NOT_ALLOWED,
    @SerializedName("budget_spent")
    BUDGET_SPENT,
    @SerializedName("too_few_players_from_position")
    TOO_FEW_PLAYERS_FOR_POSITION,
    @SerializedName("already_in_selection")
    ALREADY_SELECTED,
    @SerializedName("team_limit_reached")
    TEAM_LIMIT,
    @SerializedName("too_many_players")
    TOO_MANY_PLAYERS,
    @SerializedName("too_few_players")
    TOO_FEW_PLAYERS,
    @SerializedName("no_transfers_left")
    NO_TRANSFERS_LEFT
}
