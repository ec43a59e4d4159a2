package com.urbanairship;

import android.util.Log;

/**
 * Stand-in for Urban Airship's logger: info, error and error-with-cause lines to android.util.Log.
 */
public class t {

    private static final String TAG = "UALib";

    public static void a(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void c(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
