/*
 * Builds a ScoreDetailList from a JSON array of scoring detail objects. Each object's scores,
 * decoded through the Gson context, is paired with the ScoreType that ScoreType.getType returns
 * for its type string. Non-array input yields null.
 */
package com.selrano.manager2.api.soccer.json.player;

import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.player.ScoreDetail;
import com.selrano.manager2.api.soccer.model.player.ScoreDetailList;
import com.selrano.manager2.api.soccer.model.player.ScoreType;
import com.selrano.manager2.api.soccer.model.player.Scores;

import java.lang.reflect.Type;

public class ScoreDetailListDeserializer implements JsonDeserializer {

    public ScoreDetailList deserialize(
            final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            ScoreDetailList scoreDetails = new ScoreDetailList();
            final JsonArray jsonArray = json.getAsJsonArray();
            for (final JsonElement jsonDetail : jsonArray) {
                // Unlike the player and league lists, a non-object entry is not skipped. It aborts
                // the whole list with a JsonParseException, so [{...}, 5] returns no list at all.
                if (jsonDetail.isJsonObject()) {
                    final JsonObject jsonObject = jsonDetail.getAsJsonObject();

                    final Scores scores = context.deserialize(
                            jsonObject.getAsJsonObject("scores"), Scores.class);
                    // The type string is passed to ScoreType.getType as given, and both scores and
                    // type are read without presence checks for every entry.
                    final ScoreType type = ScoreType.getType(jsonObject.getAsJsonPrimitive("type").getAsString());

                    scoreDetails.add(new ScoreDetail(type, scores));

                } else {
                    throw new JsonParseException("Parsing didnt match pattern http://docs.example/api/lineup.html#o-scoring_detail");
                }
            }

            return scoreDetails;
        }

        return null;
    }


}
