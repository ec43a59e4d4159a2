package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric's kit loader (the crash service can't be had here): it only notes which
 * kits the app starts.
 */
public class Fabric {

    /**
     * Only logs each kit and ignores the context, unlike Fabric, whose with initializes the kits
     * it is given.
     */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "kit started: " + kit);
        }
    }
}
