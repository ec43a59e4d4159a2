package com.telvinex.OSMPUtils;

import android.util.Log;

/**
 * Stand-in for the player SDK's logger: formatted verbose lines to android.util.Log.
 */
public class voLog {

    public static void v(String tag, String format, Object... args) {
        Log.v(tag, String.format(format, args));
    }
}
