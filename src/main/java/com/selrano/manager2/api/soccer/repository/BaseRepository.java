package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.b.a.ab;
import com.b.a.am;
import com.b.a.ap;
import com.b.a.ar;
import com.b.a.as;
import com.b.a.av;
import com.google.a.k;
import com.selrano.manager2.api.ResourceIds;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BaseRepository {

    /**
     * When true, requests go to the UAT server instead of the production server.
     */
    private static boolean uatEnabled = false;

    protected String clientId;
    protected String serverUrl;
    protected String uatServerUrl;
    protected am client = new am();

    public BaseRepository(Context context) {
        client.a(20, TimeUnit.SECONDS);
        client.b(20, TimeUnit.SECONDS);
        client.c(20, TimeUnit.SECONDS);
        clientId = context.getString(ResourceIds.neopoly_client_id);
        serverUrl = context.getString(ResourceIds.neopoly_server);
        uatServerUrl = context.getString(ResourceIds.neopoly_server_uat);
    }

    /**
     * When true, requests go to the UAT server instead of the production server.
     * @param enabled whether to enable UAT
     */
    public static void setUatEnabled(boolean enabled) {
        BaseRepository.uatEnabled = enabled;
    }

    /**
     * @return whether UAT is enabled
     */
    public static boolean isUatEnabled() {
        return uatEnabled;
    }

    protected String execute(ap request) throws UnauthorizedException, IOException {
        Log.d("RemoteRepo", "Request to URL: " + request.c());

        av response = client.a(request).a();
        Log.d("RemoteRepo", "Response code: " + response.c());

        // Only 401 becomes UnauthorizedException. Any other code logged above falls through to
        // reading the body.
        if(response.c() == 401) {
            throw new UnauthorizedException();
        }

        return response.h().f();
    }

    protected String sendPayload(String resource, final Map<String, ?> params, String oAuthToken) throws UnauthorizedException, IOException {
        // The whole params map becomes one JSON string in the single form field "payload".
        Map<String, String> _params = new LinkedHashMap<String, String>();

        // This is a plain k, not one from GsonFactory, so its adapters and underscore naming
        // policy do not apply to request parameters.
        k gson = new k();
        String jsonParams = gson.a(params);
        _params.put("payload", jsonParams);

        ap request = buildRequest(resource, _params, oAuthToken);
        return execute(request);
    }

    protected ap buildRequest(String path, Map<String, String> params, String oAuthToken) {
        ab paramsBuilder = new ab();
        for (String key : params.keySet()) {
            paramsBuilder.a(key, params.get(key));
        }
        as formBody = paramsBuilder.a();

        String url = "https://" + getBaseUrl() + path;

        ar builder = new ar().a(url).a(formBody);

        // Only requests that have a token get the Bearer header; authentication passes null.
        if (oAuthToken != null) {
            builder.b("Authorization", "Bearer " + oAuthToken);
        }

        return builder.a();
    }

    /**
     * Reads the static flag on each request, so setUatEnabled switches every repository at once,
     * including existing instances.
     */
    protected String getBaseUrl() {
        return isUatEnabled() ? uatServerUrl : serverUrl;
    }
}
