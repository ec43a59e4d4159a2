/*
 * Holds the HTTP plumbing shared by the repositories. The constructor sets 20-second timeouts and
 * reads the client id and two server hosts from resources. sendPayload wraps the parameters as
 * JSON in a single form field, buildRequest posts it over HTTPS to the host picked by the static
 * UAT flag, and execute runs the call and turns a 401 into UnauthorizedException.
 */
package com.selrano.manager2.api.soccer.repository;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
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
    /**
     * Each repository instance builds its own client, and the timeouts set below apply to that
     * client only.
     */
    protected OkHttpClient client = new OkHttpClient();

    public BaseRepository(Context context) {
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        client.setWriteTimeout(20, TimeUnit.SECONDS);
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

    /**
     * Runs the call synchronously, blocking the calling thread until a response arrives or a
     * 20-second timeout raises an IOException.
     */
    protected String execute(Request request) throws UnauthorizedException, IOException {
        Log.d("RemoteRepo", "Request to URL: " + request.urlString());

        Response response = client.newCall(request).execute();
        Log.d("RemoteRepo", "Response code: " + response.code());

        // Only 401 is special: its body is closed first so the connection is released. Any other
        // status, even 500, returns its body like a success.
        if(response.code() == 401) {
            response.body().close();
            throw new UnauthorizedException();
        }

        return response.body().string();
    }

    protected String sendPayload(String resource, final Map<String, ?> params, String oAuthToken) throws UnauthorizedException, IOException {
        Map<String, String> formParams = new LinkedHashMap<String, String>();

        // This is a plain Gson, not one from GsonFactory, so its adapters and underscore naming
        // policy do not apply to request parameters.
        Gson gson = new Gson();
        // Every parameter ends up inside one form field: {"slot":4} is posted as
        // payload={"slot":4}, URL-encoded by the form builder.
        String jsonParams = gson.toJson(params);
        formParams.put("payload", jsonParams);

        Request request = buildRequest(resource, formParams, oAuthToken);
        return execute(request);
    }

    protected Request buildRequest(String path, Map<String, String> params, String oAuthToken) {
        FormEncodingBuilder paramsBuilder = new FormEncodingBuilder();
        for (String key : params.keySet()) {
            paramsBuilder.add(key, params.get(key));
        }
        RequestBody formBody = paramsBuilder.build();

        String url = "https://" + getBaseUrl() + path;

        Request.Builder builder = new Request.Builder().url(url).post(formBody);

        // A null token leaves out the Authorization header, as the authentication call does.
        if (oAuthToken != null) {
            builder.addHeader("Authorization", "Bearer " + oAuthToken);
        }

        return builder.build();
    }

    protected String getBaseUrl() {
        // The static flag is read on every request, so toggling it redirects later calls from
        // repositories that already exist.
        return isUatEnabled() ? uatServerUrl : serverUrl;
    }
}
