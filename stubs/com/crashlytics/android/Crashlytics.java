package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * Stand-in for Crashlytics (the crash service can't be had here): keys and logs go to
 * android.util.Log.
 */
public class Crashlytics {

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    public static void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public static void setFloat(String key, float value) {
        setString(key, Float.toString(value));
    }

    public static void setString(String key, String value) {
        // Keys are only logged, not kept; Crashlytics stores them and sends them with crash
        // reports.
        Log.d("Crashlytics", key + "=" + value);
    }

    @Override
    public String toString() {
        return "Crashlytics(" + (core.isDisabled() ? "disabled" : "enabled") + ")";
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
