/*
 * Fetches the current match day. It posts an empty payload with the OAuth token to
 * /match_days/current and decodes the whole reply as a MatchDay with the GsonFactory Gson.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MatchDaysRepository extends BaseRepository {

    public MatchDaysRepository(Context context) {
        super(context);
    }

    private MatchDay fetchMatchDay(String resource, Map<String, String> params, String oAuthToken) throws UnauthorizedException, IOException {
        String resultString = sendPayload(resource, params, oAuthToken);

        // A null reply string yields null instead of being decoded.
        if (resultString == null) return null;

        Gson gson = GsonFactory.createGson().create();
        return gson.fromJson(resultString, MatchDay.class);
    }

    public MatchDay getCurrent(String oAuthToken) throws UnauthorizedException, IOException {
        Log.d("MatchDaysRepo", "current");
        // No parameters are needed, so the posted payload is {}.
        Map<String, String> params = new HashMap<String, String>();
        return fetchMatchDay("/match_days/current", params, oAuthToken);
    }
}
