package com.selrano.manager2.api.soccer.json.player;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.market.PlayerStatistic;
import com.selrano.manager2.api.soccer.model.player.BaseTeam;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Positions;
import com.selrano.manager2.api.soccer.model.player.ScoreDetailList;
import com.selrano.manager2.api.soccer.model.player.Scores;

import java.lang.reflect.Type;

public class PlayerDeserializer implements v {

    /**
     * Builds a Player from its feed object, and returns null for input that fails the first check.
     * The uid, external_uid, nickname, positions and team fields are always read, with no presence
     * check. Every other field is set only when its key exists, so an absent key leaves the
     * builder's own value in place.
     */
    public Player deserialize(final w json, final Type typeOfT, final u context) {

        if (json.h()) {
            final z jsonObject = json.k();

            final String uid = jsonObject.b("uid").b();
            final String externalId = jsonObject.b("external_uid").b();
            final String nickName = jsonObject.b("nickname").b();
            final Positions positions = (Positions) context.a(
                    jsonObject.d("positions"),
                    Positions.class);
            final BaseTeam team = (BaseTeam) context.a(
                    jsonObject.e("team"),
                    BaseTeam.class);

            final Player.Builder playerBuilder = new Player.Builder(uid, externalId, nickName, positions, team);

            if (jsonObject.a("is_eliminated")) {
                playerBuilder.setEliminated(jsonObject.b("is_eliminated").f());
            }

            if (jsonObject.a("is_locked")) {
                playerBuilder.setLocked(jsonObject.b("is_locked").f());
            }

            // When both keys exist, total_scores wins and scores is ignored. The Scores created
            // first is always replaced before use.
            if (jsonObject.a("scores") ||
                    jsonObject.a("total_scores")) {
                Scores scores = new Scores();

                scores = (jsonObject.a("total_scores")) ? (Scores) context.a(
                        jsonObject.e("total_scores"),
                        Scores.class) : (Scores) context.a(
                        jsonObject.e("scores"),
                        Scores.class);
                playerBuilder.setScores(scores);
            }

            if (jsonObject.a("is_scored")) {
                playerBuilder.setScored(jsonObject.b("is_scored").f());
            }

            if (jsonObject.a("is_available")) {
                playerBuilder.setAvailable(jsonObject.b("is_available").f());
            }

            if (jsonObject.a("match_starts_in")) {
                playerBuilder.setMatchStartsIn(jsonObject.b("match_starts_in").d());
            }

            if (jsonObject.a("scoring_details")) {
                playerBuilder.setScoreDetails(
                        (ScoreDetailList) context.a(
                                jsonObject.d("scoring_details"),
                                ScoreDetailList.class));
            }

            if (jsonObject.a("statistics")) {
                playerBuilder.setStatistics(
                        (PlayerStatistic) context.a(
                                jsonObject.e("statistics"),
                                PlayerStatistic.class));
            }

            if (jsonObject.a("statistics_path")) {
                playerBuilder.setStatisticsPath(jsonObject.b("statistics_path").b());
            }

            if (jsonObject.a("transfer_value")) {
                playerBuilder.setTransferValue(jsonObject.b("transfer_value").d());
            }

            // next_opponent is set on the built Player rather than through the builder, so this
            // step has to stay after build().
            final Player player = playerBuilder.build();

            if (jsonObject.a("next_opponent")) {
                final Player.NextOpponent nextOpponent = (Player.NextOpponent) context.a(
                        jsonObject.e("next_opponent"),
                        Player.NextOpponent.class);
                player.setNextOpponent(nextOpponent);
            }

            return player;
        }

        return null;
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }

}
