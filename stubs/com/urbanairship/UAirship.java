package com.urbanairship;

import android.app.Application;

/**
 * Stand-in for Urban Airship's entry point (the push service can't be had here): take-off keeps
 * the options and the context; the push manager only holds its switch.
 */
public class UAirship {

    private static UAirship shared;

    final Application application;
    final AirshipConfigOptions options;
    private final PushManager pushManager = new PushManager();

    private UAirship(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
    }

    /**
     * Only keeps the options and logs the chosen key; unlike Urban Airship's takeOff, it starts no
     * services and does no push registration.
     */
    public static void takeOff(Application application, AirshipConfigOptions options) {
        shared = new UAirship(application, options);
        t.a("Airship taking off with app key " + options.appKey());
    }

    public static UAirship shared() {
        if (shared == null) {
            throw new IllegalStateException("takeOff must be called first");
        }
        return shared;
    }

    /** The push manager. */
    public PushManager m() {
        return pushManager;
    }

    public static class PushManager {
        private boolean userNotificationsEnabled;

        /** Turns user notifications on or off. */
        public void a(boolean enabled) {
            userNotificationsEnabled = enabled;
        }

        public boolean isUserNotificationsEnabled() {
            return userNotificationsEnabled;
        }
    }
}
