/*
 * Loads the user's profile. It posts an empty payload with the OAuth token to /profiles/init and
 * decodes the reply as ProfileResponse with the GsonFactory Gson.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.user.feed.ProfileResponse;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserProfileRepository extends BaseRepository {

    public UserProfileRepository(Context context) {
        super(context);
    }

    public ProfileResponse getProfile(String oAuthToken) throws UnauthorizedException, IOException {
        Log.d("UserProfileRepository", "init");

        Map<String, Object> params = new HashMap<String, Object>();
        String resultString = sendPayload("/profiles/init", params, oAuthToken);
        // A null reply string yields null; a 401 has already surfaced as UnauthorizedException
        // inside sendPayload.
        if (resultString == null) return null;

        Gson gson = GsonFactory.createGson().create();
        return gson.fromJson(resultString, ProfileResponse.class);
    }

}
