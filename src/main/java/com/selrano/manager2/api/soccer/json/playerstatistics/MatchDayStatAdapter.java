/*
 * Turns one JSON object into a MatchDayStat. The nested match day and both score objects go back
 * to the Gson context, so whatever that Gson uses for MatchDay and MatchDayScore decodes them. The
 * rank, pick count and popularity numbers are read directly, and Gson reaches parse through
 * deserialize.
 */
package com.selrano.manager2.api.soccer.json.playerstatistics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.playerstatistics.MatchDayScore;
import com.selrano.manager2.api.soccer.model.playerstatistics.MatchDayStat;

import java.lang.reflect.Type;

public class MatchDayStatAdapter implements JsonDeserializer {
    public MatchDayStat parse(JsonElement json, Type type, JsonDeserializationContext context) {
        MatchDayStat model = null;

        // An array, a primitive or a JSON null skips all reading and yields null.
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();

            MatchDay matchDay = null;
            // Without a match_day key the model is built with a null match day.
            if (jsonObject.has("match_day"))
                matchDay = context.deserialize(jsonObject.getAsJsonObject("match_day"), MatchDay.class);

            // score, best_value_rank and pick_count are required: a missing key makes
            // getAsJsonObject or get return null, and the following call throws
            // NullPointerException.
            JsonObject scoreObject = jsonObject.getAsJsonObject("score");
            MatchDayScore cumulative = context.deserialize(scoreObject.getAsJsonObject("cumulative"), MatchDayScore.class);
            MatchDayScore current = context.deserialize(scoreObject.getAsJsonObject("current"), MatchDayScore.class);

            int bestValueRank = jsonObject.get("best_value_rank").getAsInt();
            int pickCount = jsonObject.get("pick_count").getAsInt();
            model = new MatchDayStat(matchDay, cumulative, current, bestValueRank, pickCount);
            // popularity is optional and not a constructor argument, so setPopularity runs after
            // construction and only when the key exists.
            if (jsonObject.has("popularity")) {
                int popularity = jsonObject.get("popularity").getAsInt();
                model.setPopularity(popularity);
            }
        }

        return model;
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parse(json, type, context);
    }
}
