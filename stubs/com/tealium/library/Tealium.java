package com.tealium.library;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Tealium tag-management entry point (an analytics service): it keeps the
 * configuration the app starts it with.
 */
public class Tealium {

    private static Config config;

    /**
     * Only keeps and logs the config; the real Tealium library also starts tag management and
     * tracking here.
     */
    public static void initialize(Config config) {
        Tealium.config = config;
        Log.i("Tealium", "initialized " + config.account + "/" + config.profile + "/" + config.environment);
    }

    public static Config getConfig() {
        return config;
    }

    public static class Config {
        final Application application;
        final String account;
        final String profile;
        final String environment;

        private Config(Application application, String account, String profile, String environment) {
            this.application = application;
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(application, account, profile, environment);
        }
    }
}
