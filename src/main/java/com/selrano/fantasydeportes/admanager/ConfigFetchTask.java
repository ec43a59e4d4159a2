package com.selrano.fantasydeportes.admanager;

import android.os.AsyncTask;
import android.os.Handler;

import com.selrano.model.config.ConfigFeed;
import com.selrano.repository.config.ConfigRepository;

class ConfigFetchTask extends AsyncTask<Void, Void, ConfigFeed> {
    final AppConfig config;

    ConfigFetchTask(AppConfig config) {
        this.config = config;
    }

    protected ConfigFeed fetch(Void... params) {
        ConfigRepository repository = new ConfigRepository(config.context);
        return repository.getConfig();
    }

    /**
     * fetchTask is cleared first so refetch can start again. On success the feed is applied before
     * the queued callbacks run, so they see the new values. On failure the count grows and is
     * handed to the listener, and resets once the listener stops retrying; with no listener it keeps
     * growing until setRetryListener.
     */
    protected void onFetched(ConfigFeed configFeed) {
        config.fetchTask = null;
        if (configFeed != null) {
            config.applyFeed(configFeed);
            for (ReadyCallback callback : config.pendingCallbacks) {
                callback.onReady();
            }
            config.pendingCallbacks.clear();
        } else {
            config.retryCount++;
            boolean retry = false;
            if (config.retryListener != null) {
                retry = config.retryListener.shouldRetry(config.retryCount);
                if (!retry) {
                    config.retryCount = 0;
                }
            }
            if (retry) {
                Handler handler = new Handler();
                // new Handler() binds to the current thread's looper, which here is the main
                // thread.
                handler.postDelayed(new RetryFetchRunnable(this), 2000L);
            }
        }
    }

    @Override
    protected ConfigFeed doInBackground(Void... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(ConfigFeed result) {
        onFetched(result);
    }
}
