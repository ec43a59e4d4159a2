/*
 * Lists leagues and can remember the LeagueQuery that produced them; the no-argument constructor
 * leaves the query null, so getQuery may return null.
 */
package com.selrano.manager2.api.soccer.model.league;

import com.selrano.manager2.api.soccer.model.league.feed.LeagueQuery;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class LeagueList extends ArrayList<League> {
    private LeagueQuery query = null;

    public LeagueList() {}
    public LeagueList(LeagueQuery query) {
        this.query = query;
    }

    public LeagueQuery getQuery() { return query; }
}
