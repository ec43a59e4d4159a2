package com.selrano.manager2.api.soccer.model.market;

import com.google.a.a.c_2;

/**
 * Several tag strings differ from the constant names, e.g. ALREADY_SELECTED is tagged
 * "already_in_selection" and TOO_FEW_PLAYERS_FOR_POSITION is tagged
 * "too_few_players_from_position".
 */
public enum MarketDenial
{
    @c_2(a = "not_allowed")
    NOT_ALLOWED,
    @c_2(a = "budget_spent")
    BUDGET_SPENT,
    @c_2(a = "too_few_players_from_position")
    TOO_FEW_PLAYERS_FOR_POSITION,
    @c_2(a = "already_in_selection")
    ALREADY_SELECTED,
    @c_2(a = "team_limit_reached")
    TEAM_LIMIT,
    @c_2(a = "too_many_players")
    TOO_MANY_PLAYERS,
    @c_2(a = "too_few_players")
    TOO_FEW_PLAYERS,
    @c_2(a = "no_transfers_left")
    NO_TRANSFERS_LEFT
}
