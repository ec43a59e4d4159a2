package com.selrano.manager2.api.soccer.json.league;

import com.google.a.aa;
import com.google.a.t;
import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.league.League;
import com.selrano.manager2.api.soccer.model.league.LeagueList;
import com.selrano.manager2.api.soccer.model.league.feed.LeagueQuery;

import java.lang.reflect.Type;

public class LeagueListDeserializer implements v {

    /**
     * Never returns null. An exception is thrown when the input fails the outer check, lacks
     * leagues, or has a leagues value that fails the list check.
     */
    public LeagueList deserialize(
            final w json, final Type typeOfT, final u context) {
        LeagueList leagueList;
        if (json.h()) {
            final z jsonObject = json.k();

            if (jsonObject.a("leagues") &&
                    jsonObject.b("leagues").g()) {


                t jsonArray = jsonObject.d("leagues");

                // league_query is optional; without it the list uses the no-argument constructor.
                if (jsonObject.a("league_query")) {
                    final LeagueQuery leagueQuery = (LeagueQuery) context.a(
                            jsonObject.e("league_query"), LeagueQuery.class);
                    leagueList = new LeagueList(leagueQuery);
                } else {
                    leagueList = new LeagueList();
                }


                // Entries that fail the per-entry check are skipped rather than rejected.
                for (w player : jsonArray) {
                    if (player.h()) {
                        leagueList.add((League) context.a(player.k(), League.class));
                    }
                }

                return leagueList;
            }
        }

        throw new aa("Could not parse Leagues: did not match spec http://docs.example/api/league.html#o-own_leagues ");
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }

}
