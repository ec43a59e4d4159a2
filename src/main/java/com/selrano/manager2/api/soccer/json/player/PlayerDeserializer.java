/*
 * Decodes one player object into a Player via its Builder. uid, external_uid, nickname, positions
 * and team feed the builder constructor, and every other key is optional and only applied when
 * present. Nested structures such as positions, team, scores, scoring details and statistics are
 * delegated to the Gson context. next_opponent is attached to the built Player afterward rather
 * than through the builder. Non-object input yields null.
 */
package com.selrano.manager2.api.soccer.json.player;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.market.PlayerStatistic;
import com.selrano.manager2.api.soccer.model.player.BaseTeam;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Positions;
import com.selrano.manager2.api.soccer.model.player.ScoreDetailList;
import com.selrano.manager2.api.soccer.model.player.Scores;

import java.lang.reflect.Type;

public class PlayerDeserializer implements JsonDeserializer {

    public Player deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        if (json.isJsonObject()) {
            final JsonObject jsonObject = json.getAsJsonObject();

            // These five values are read without presence checks, so each must be present in every
            // player object.
            final String uid = jsonObject.get("uid").getAsString();
            final String externalId = jsonObject.get("external_uid").getAsString();
            final String nickName = jsonObject.get("nickname").getAsString();
            final Positions positions = context.deserialize(
                    jsonObject.getAsJsonArray("positions"),
                    Positions.class);
            final BaseTeam team = context.deserialize(
                    jsonObject.getAsJsonObject("team"),
                    BaseTeam.class);

            final Player.Builder playerBuilder = new Player.Builder(uid, externalId, nickName, positions, team);

            // An absent key and a false value differ here: only a present key calls the setter,
            // and otherwise the builder keeps whatever it already holds.
            if (jsonObject.has("is_eliminated")) {
                playerBuilder.setEliminated(jsonObject.get("is_eliminated").getAsBoolean());
            }

            if (jsonObject.has("is_locked")) {
                playerBuilder.setLocked(jsonObject.get("is_locked").getAsBoolean());
            }

            // When both keys exist, total_scores wins and scores is ignored.
            if (jsonObject.has("scores") ||
                    jsonObject.has("total_scores")) {
                Scores scores = (jsonObject.has("total_scores")) ? context.deserialize(
                        jsonObject.getAsJsonObject("total_scores"),
                        Scores.class) : context.deserialize(
                        jsonObject.getAsJsonObject("scores"),
                        Scores.class);
                playerBuilder.setScores(scores);
            }

            if (jsonObject.has("is_scored")) {
                playerBuilder.setScored(jsonObject.get("is_scored").getAsBoolean());
            }

            if (jsonObject.has("is_available")) {
                playerBuilder.setAvailable(jsonObject.get("is_available").getAsBoolean());
            }

            if (jsonObject.has("match_starts_in")) {
                playerBuilder.setMatchStartsIn(jsonObject.get("match_starts_in").getAsLong());
            }

            // The array is decoded as a ScoreDetailList through the context. If
            // ScoreDetailListDeserializer is the registered adapter, any non-object entry makes
            // the whole player fail with a JsonParseException.
            if (jsonObject.has("scoring_details")) {
                playerBuilder.setScoreDetails(
                        context.deserialize(
                                jsonObject.getAsJsonArray("scoring_details"),
                                ScoreDetailList.class));
            }

            if (jsonObject.has("statistics")) {
                playerBuilder.setStatistics(
                        context.deserialize(
                                jsonObject.getAsJsonObject("statistics"),
                                PlayerStatistic.class));
            }

            // statistics_path is a plain string kept apart from the statistics object decoded just
            // above.
            if (jsonObject.has("statistics_path")) {
                playerBuilder.setStatisticsPath(jsonObject.get("statistics_path").getAsString());
            }

            if (jsonObject.has("transfer_value")) {
                playerBuilder.setTransferValue(jsonObject.get("transfer_value").getAsLong());
            }

            // build() runs before next_opponent is read, so the opponent is set on the finished
            // Player through its own setter and is never seen by the builder.
            final Player player = playerBuilder.build();

            if (jsonObject.has("next_opponent")) {
                final Player.NextOpponent nextOpponent = context.deserialize(
                        jsonObject.getAsJsonObject("next_opponent"),
                        Player.NextOpponent.class);
                player.setNextOpponent(nextOpponent);
            }

            return player;
        }

        return null;
    }


}
