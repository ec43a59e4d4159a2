/*
 * Keeps the app's remote configuration as a singleton. init builds the instance, and the
 * constructor starts a ConfigFetchTask at once. On success the task calls applyFeed, which writes
 * the ad and slideshow settings to SharedPreferences and keeps the feed in memory, then runs the
 * callbacks queued by whenReady. The getters read preferences with built-in defaults, so they
 * return values before any fetch succeeds. On failure, retryCount and the retry listener decide
 * whether another fetch is scheduled. getInstance returns null until init runs.
 */
package com.selrano.fantasydeportes.admanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.model.config.AppVersionInfo;
import com.selrano.model.config.ConfigFeed;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    /**
     * Set only by init; each init replaces it.
     */
    private static AppConfig instance;

    /**
     * The package-private fields below are read and written directly by ConfigFetchTask and
     * RetryFetchRunnable.
     */
    Context context;
    private SharedPreferences prefs;
    private ConfigFeed feed;
    /**
     * Failed fetches since the last reset; ConfigFetchTask increments it when a fetch returns
     * null.
     */
    int retryCount;
    /**
     * Callbacks waiting for the first feed; ConfigFetchTask runs them all and clears the list
     * after applying a feed.
     */
    List<ReadyCallback> pendingCallbacks = new ArrayList<>();
    /**
     * Non-null while a fetch is running; onFetched sets it to null, and RetryFetchRunnable assigns
     * a new task.
     */
    ConfigFetchTask fetchTask;
    RetryPolicy retryListener;

    private AppConfig(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("fantasy_deported_app_config", 0);
        fetchTask = new ConfigFetchTask(this);
        fetchTask.execute();
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new AppConfig(context);
    }

    /**
     * apply() writes to disk asynchronously, but the getters read the same SharedPreferences
     * object and see the values at once. feed is assigned last, so isConfigLoaded and whenReady
     * report ready only after every key is written.
     */
    void applyFeed(ConfigFeed feed) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("slideshowSlidesBeforeAd", feed.getCustomSettings().getSlideshowSlidesBeforeAd());
        editor.putFloat("slideshowAdTtl", feed.getCustomSettings().getSlideShowAdTtl());

        // A value that fails to parse skips the remaining ids in this block. Ids already put are
        // kept, and skipped keys keep their persisted value or the getter default.
        try {
            editor.putInt("freewheel_mrm_network_id_prod", Integer.valueOf(feed.getFreewheelSettings().getMrmNetworkIdProd()));
            editor.putInt("freewheel_mrm_network_id_test", Integer.valueOf(feed.getFreewheelSettings().getMrmNetworkIdTest()));

            editor.putInt("freewheel_video_asset_network_id_prod", Integer.valueOf(feed.getFreewheelSettings().getVideoAssetNetworkIdProd()));
            editor.putInt("freewheel_video_asset_network_id_test", Integer.valueOf(feed.getFreewheelSettings().getVideoAssetNetworkIdTest()));
        } catch (NumberFormatException ex) {
            Log.e("ApplicationConfig", "ERROR: malformed config. Falling back to persisted or default values.");
        }

        editor.putString("freewheel_mrm_profile_prod", feed.getFreewheelSettings().getMrmProfileProd());
        editor.putString("freewheel_mrm_profile_test", feed.getFreewheelSettings().getMrmProfileTest());

        editor.putString("freewheel_server_url", feed.getFreewheelSettings().getServerUrl());
        editor.putString("freewheel_site_section_id", feed.getFreewheelSettings().getSiteSectionId());
        editor.putString("freewheel_extra_site_section_phone", feed.getFreewheelSettings().getExtraSettings().getSiteSectionPhone());
        editor.putString("freewheel_extra_site_section_tablet", feed.getFreewheelSettings().getExtraSettings().getSiteSectionTablet());
        editor.putBoolean("custom_uat_mode", feed.getCustomSettings().isUatMode());
        editor.apply();

        this.feed = feed;
    }

    /**
     * Returns 0 when no feed is loaded, version info is missing, the minimum is empty, or
     * compareVersions throws NumberFormatException. Otherwise it returns whatever compareVersions
     * gives.
     */
    public int compareMinimumVersion(String installVersion) {
        int result = 0;
        if (feed != null && feed.getAppVersionInfo() != null && !TextUtils.isEmpty(feed.getAppVersionInfo().minimumAppVersion)) {
            try {
                result = StringFormatter.compareVersions( installVersion, feed.getAppVersionInfo().minimumAppVersion );
            } catch (NumberFormatException ex) {}
        }
        return result;
    }

    public AppVersionInfo getAppVersionInfo() {
        return feed == null ? null : feed.getAppVersionInfo();
    }

    public int getSlideshowSlidesBeforeAd() {
        return prefs.getInt("slideshowSlidesBeforeAd", 5);
    }

    public float getSlideshowAdTtl() {
        return prefs.getFloat("slideshowAdTtl", 2f);
    }

    /**
     * "prod" and "prodTest" select the prod id, and any other string selects the test id. adConfig
     * must be non-null because equals is called on it.
     */
    public int getMrmNetworkId(String adConfig) {
        return adConfig.equals("prod") || adConfig.equals("prodTest") ? getMrmNetworkIdProd() : getMrmNetworkIdTest();
    }

    public int getMrmNetworkIdProd() {
        return prefs.getInt("freewheel_mrm_network_id_prod", 112214);
    }

    public int getMrmNetworkIdTest() {
        return prefs.getInt("freewheel_mrm_network_id_test", 111976);
    }

    public String getMrmProfile(String adConfig) {
        return adConfig.equals("prod") || adConfig.equals("prodTest") ? getMrmProfileProd() : getMrmProfileTest();
    }

    public String getMrmProfileProd() {
        return prefs.getString("freewheel_mrm_profile_prod", "selrano_live_android");
    }

    public String getMrmProfileTest() {
        return prefs.getString("freewheel_mrm_profile_test", "selrano_test_android");
    }

    public String getServerUrl() {
        return prefs.getString("freewheel_server_url", "http://1b656.v.fwmrm.net/");
    }

    public int getVideoAssetNetworkId(String adConfig) {
        return adConfig.equals("prod") || adConfig.equals("prodTest") ? getVideoAssetNetworkIdProd() : getVideoAssetNetworkIdTest();
    }

    public int getVideoAssetNetworkIdProd() {
        return prefs.getInt("freewheel_video_asset_network_id_prod", 112214);
    }

    public int getVideoAssetNetworkIdTest() {
        return prefs.getInt("freewheel_video_asset_network_id_test", 111976);
    }

    public boolean isUatMode() {
        return prefs.getBoolean("custom_uat_mode", false);
    }

    /**
     * If fetches failed before a listener existed and no feed is loaded, the stored count is
     * reported once and reset. For example, two failures give shouldRetry(2), then the count drops
     * to 0. The return value is ignored, so this call starts no fetch.
     */
    public void setRetryListener(RetryPolicy callback) {
        this.retryListener = callback;
        if (retryCount > 0 && feed == null) {
            callback.shouldRetry(retryCount);
            this.retryCount = 0;
        }
    }

    /**
     * Runs the callback on the calling thread when the config is loaded. Otherwise it is queued,
     * stays queued across failed fetches, and later runs from the task's onPostExecute.
     */
    public void whenReady(ReadyCallback callback) {
        if (feed != null) {
            callback.onReady();
        } else {
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Does nothing when a feed is loaded or fetchTask is set. Resetting retryCount makes the
     * listener see counts from 1 again.
     */
    public void refetch() {
        if (feed == null && fetchTask == null) {
            retryCount = 0;
            fetchTask = new ConfigFetchTask(this);
            fetchTask.execute();
        }
    }

    public boolean isConfigLoaded() {
        return feed != null;
    }
}
