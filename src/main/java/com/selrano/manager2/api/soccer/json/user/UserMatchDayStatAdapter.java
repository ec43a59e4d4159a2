package com.selrano.manager2.api.soccer.json.user;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.user.UserMatchDayStat;

import java.lang.reflect.Type;

/**
 * Unlike MatchDayStatAdapter, the scores sit under "scores" (plural) and are plain ints rather
 * than MatchDayScore objects.
 */
public class UserMatchDayStatAdapter implements v {

    public UserMatchDayStat parse(w json, Type type, u context) {
        // Returned as null when the check on json below fails. The ranking and both scores are
        // required.
        UserMatchDayStat model = null;

        if (json.h()) {
            z jsonObject = json.k();
            MatchDay matchDay = null;
            if (jsonObject.a("match_day"))
                matchDay = context.a(jsonObject.e("match_day"), MatchDay.class);

            z scoreObject = jsonObject.e("scores");
            int cumulative = scoreObject.b("cumulative").e();
            int current = scoreObject.b("current").e();

            int ranking = jsonObject.b("ranking").e();
            model = new UserMatchDayStat(matchDay, cumulative, current, ranking);
        }

        return model;
    }

    @Override
    public Object b(w json, Type type, u context) {
        return parse(json, type, context);
    }
}
