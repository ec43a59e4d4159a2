/*
 * Exchanges a given token and user id for an AuthenticationResponse. authenticate posts them
 * together with the client id as one JSON payload to /authentication/selrano and decodes the reply
 * with the GsonFactory Gson.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selrano.manager2.api.soccer.model.authentication.feed.AuthenticationResponse;
import com.selrano.manager2.api.soccer.util.gson.GsonFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthenticationRepository extends BaseRepository {

    public AuthenticationRepository(Context context) {
        super(context);
    }

    /**
     * No OAuth token is passed, so the request carries no Authorization header. A 401 reply
     * surfaces as UnauthorizedException, and a null reply string gives a null response.
     */
    private AuthenticationResponse postAuthentication(String resource, Map<String, String> params) throws UnauthorizedException, IOException {
        String resultString = sendPayload(resource, params, null);

        AuthenticationResponse authenticationResponse = null;
        if (resultString != null) {
            Gson gson = GsonFactory.createGson().create();
            authenticationResponse = gson.fromJson(resultString, AuthenticationResponse.class);
        }
        return authenticationResponse;
    }

    private Map<String, String> clientParams() {
        // A fresh LinkedHashMap per call keeps client_id first in the serialized payload and
        // leaves the caller free to add its own keys.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("client_id", clientId);
        return params;
    }

    public AuthenticationResponse authenticate(String authToken, String selranoId) throws UnauthorizedException, IOException {
        Log.d("AuthenticationRepo", "authentication");
        Map<String, String> params = clientParams();
        params.put("selrano_token", authToken);
        params.put("selrano_id", selranoId);
        return postAuthentication("/authentication/selrano", params);
    }
}
