package com.logging.remote;

/**
 * Stand-in for the company's remote logger: lines go to android.util.Log.
 */
public class Logger {

    public static void log(int priority, String tag, String message) {
        android.util.Log.println(priority, tag, message);
    }
}
