package com.selrano.manager2.api.soccer.json.playerstatistics;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.playerstatistics.MatchDayScore;
import com.selrano.manager2.api.soccer.model.playerstatistics.MatchDayStat;

import java.lang.reflect.Type;

/**
 * Builds MatchDayStat by hand. Only match_day and popularity are optional; score.cumulative,
 * score.current, best_value_rank and pick_count are read unconditionally.
 */
public class MatchDayStatAdapter implements v {
    public MatchDayStat parse(w json, Type type, u context) {
        // Stays null, and is returned as null, when the check on json below fails.
        MatchDayStat model = null;

        if (json.h()) {
            z jsonObject = json.k();

            MatchDay matchDay = null;
            if (jsonObject.a("match_day"))
                matchDay = context.a(jsonObject.e("match_day"), MatchDay.class);

            z scoreObject = jsonObject.e("score");
            MatchDayScore cumulative = context.a(scoreObject.e("cumulative"), MatchDayScore.class);
            MatchDayScore current = context.a(scoreObject.e("current"), MatchDayScore.class);

            int bestValueRank = jsonObject.b("best_value_rank").e();
            int pickCount = jsonObject.b("pick_count").e();
            model = new MatchDayStat(matchDay, cumulative, current, bestValueRank, pickCount);
            // popularity is applied after construction, so when it is absent it is never set here.
            if (jsonObject.a("popularity")) {
                int popularity = jsonObject.b("popularity").e();
                model.setPopularity(popularity);
            }
        }

        return model;
    }

    @Override
    public Object b(w json, Type type, u context) {
        return parse(json, type, context);
    }
}
