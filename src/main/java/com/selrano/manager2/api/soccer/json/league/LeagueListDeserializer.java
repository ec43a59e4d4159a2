/*
 * Turns a leagues feed object into a LeagueList. The list is built first, with its optional league
 * query, and then gets one League for each object in the leagues array, each decoded through the
 * Gson context. Anything that is not an object with a leagues array is rejected with a
 * JsonParseException rather than returning null.
 */
package com.selrano.manager2.api.soccer.json.league;

import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.league.League;
import com.selrano.manager2.api.soccer.model.league.LeagueList;
import com.selrano.manager2.api.soccer.model.league.feed.LeagueQuery;

import java.lang.reflect.Type;

public class LeagueListDeserializer implements JsonDeserializer {

    public LeagueList deserialize(
            final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        LeagueList leagueList;
        if (json.isJsonObject()) {
            final JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject.has("leagues") &&
                    jsonObject.get("leagues").isJsonArray()) {


                JsonArray jsonArray = jsonObject.getAsJsonArray("leagues");

                // league_query is optional, and whether it is present only picks which LeagueList
                // constructor is used.
                if (jsonObject.has("league_query")) {
                    final LeagueQuery leagueQuery = context.deserialize(
                            jsonObject.getAsJsonObject("league_query"), LeagueQuery.class);
                    leagueList = new LeagueList(leagueQuery);
                } else {
                    leagueList = new LeagueList();
                }


                // Elements that are not objects are skipped, so [{...}, 3, {...}] yields two
                // leagues, and an empty array yields an empty list.
                for (JsonElement league : jsonArray) {
                    if (league.isJsonObject()) {
                        leagueList.add(context.deserialize(league.getAsJsonObject(), League.class));
                    }
                }

                return leagueList;
            }
        }

        // Reached when json is not an object, or when leagues is absent or not an array.
        throw new JsonParseException("Could not parse Leagues: did not match spec http://docs.example/api/league.html#o-own_leagues ");
    }


}
