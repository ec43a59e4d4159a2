package com.comscore.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for comScore analytics (a measurement service): it keeps the set-up and counts the
 * app's foreground sessions.
 */
public class comScore {

    private static Context appContext;
    private static String customerC2;
    private static int foregroundCount;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setCustomerC2(String c2) {
        customerC2 = c2;
    }

    public static void setPublisherSecret(String secret) {
        // The secret is ignored and only a log line is written; comScore itself keeps the secret
        // for its measurement.
        Log.d("comScore", "publisher secret set for " + customerC2);
    }

    public static void onEnterForeground() {
        foregroundCount++;
    }

    public static void onExitForeground() {
        foregroundCount = Math.max(0, foregroundCount - 1);
    }

    public static boolean isInForeground() {
        return appContext != null && foregroundCount > 0;
    }
}
