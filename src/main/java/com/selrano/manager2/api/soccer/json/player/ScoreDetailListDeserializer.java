package com.selrano.manager2.api.soccer.json.player;

import com.google.a.aa;
import com.google.a.t;
import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.player.ScoreDetail;
import com.selrano.manager2.api.soccer.model.player.ScoreDetailList;
import com.selrano.manager2.api.soccer.model.player.ScoreType;
import com.selrano.manager2.api.soccer.model.player.Scores;

import java.lang.reflect.Type;

public class ScoreDetailListDeserializer implements v {

    /**
     * Input that fails the first check yields null. Unlike the player list, one entry that fails
     * the per-entry check throws for the whole list instead of being skipped.
     */
    public ScoreDetailList deserialize(
            final w json, final Type typeOfT, final u context) {
        if (json.g()) {
            ScoreDetailList scoreDetails = new ScoreDetailList();
            final t jsonArray = json.l();
            for (final w jsonDetail : jsonArray) {
                if (jsonDetail.h()) {
                    final z jsonObject = jsonDetail.k();

                    final Scores scores = (Scores) context.a(
                            jsonObject.e("scores"), Scores.class);
                    // Each detail needs both type and scores; the type string is mapped through
                    // ScoreType.getType.
                    final ScoreType type = ScoreType.getType(jsonObject.c("type").b());

                    scoreDetails.add(new ScoreDetail(type, scores));

                } else {
                    throw new aa("Parsing didnt match pattern http://docs.example/api/lineup.html#o-scoring_detail");
                }
            }

            return scoreDetails;
        }

        return null;
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }

}
