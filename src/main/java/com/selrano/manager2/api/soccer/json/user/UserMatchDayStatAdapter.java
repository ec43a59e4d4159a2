/*
 * Turns one JSON object into a UserMatchDayStat. It holds an optional match day decoded through
 * the Gson context, plus two scores and a ranking read as plain ints; non-object input yields
 * null.
 */
package com.selrano.manager2.api.soccer.json.user;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;

import java.lang.reflect.Type;

public class UserMatchDayStatAdapter implements JsonDeserializer {

    public UserMatchDayStat parse(JsonElement json, Type type, JsonDeserializationContext context) {
        UserMatchDayStat model = null;

        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            MatchDay matchDay = null;
            // Without a match_day key the model is built with a null match day.
            if (jsonObject.has("match_day"))
                matchDay = context.deserialize(jsonObject.getAsJsonObject("match_day"), MatchDay.class);

            // The key is scores, not score, and its members are numbers rather than objects:
            // {"scores":{"cumulative":42,"current":7},"ranking":3} gives cumulative 42, current 7
            // and ranking 3.
            JsonObject scoreObject = jsonObject.getAsJsonObject("scores");
            int cumulative = scoreObject.get("cumulative").getAsInt();
            int current = scoreObject.get("current").getAsInt();

            int ranking = jsonObject.get("ranking").getAsInt();
            model = new UserMatchDayStat(matchDay, cumulative, current, ranking);
        }

        return model;
    }

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return parse(json, type, context);
    }
}
