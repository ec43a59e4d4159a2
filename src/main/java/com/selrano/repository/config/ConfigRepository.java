/*
 * Loads the app configuration feed. getConfig signs and fetches /feed/app/fantasy-android through
 * the base class, then parses the body with Gson into a ConfigFeedResponse. It returns that
 * response's data only when the status reports success. It returns null when the fetch fails or
 * the status is unsuccessful, logging the body in the latter case.
 */
package com.selrano.repository.config;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Request;
import com.selrano.model.config.ConfigFeed;
import com.selrano.model.config.ConfigFeedResponse;
import com.selrano.repository.AbstractRepository;

public class ConfigRepository extends AbstractRepository
{

    private final String configPath = "fantasy-android";

    public ConfigRepository(Context context)
    {
        super(context);
    }

    public ConfigFeed getConfig()
    {
        Log.d("ConfigRepository", "getConfigContent");

        String path = "/feed/app/" + configPath;
        Request request = buildRequest(path);
        String content = fetch(request);
        ConfigFeed result = null;
        if(content != null)
        {
            // A new Gson is built on each call.
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();
            ConfigFeedResponse response = gson.fromJson(content, ConfigFeedResponse.class);
            if(response.isSuccess())
            {
                result = response.getData();
            } else
            {
                Log.w("ConfigRepository", "Invalid response status: " + response.getStatus() + "  " + content);
            }
        }

        return result;
    }
}
