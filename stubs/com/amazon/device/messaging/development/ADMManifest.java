package com.amazon.device.messaging.development;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for ADM's manifest check: the app must ask for the RECEIVE permission of ADM.
 */
public class ADMManifest {

    public static void checkManifestAuthoredProperly(Context context) {
        if (context.checkCallingOrSelfPermission("com.amazon.device.messaging.permission.RECEIVE")
                != PackageManager.PERMISSION_GRANTED) {
            throw new IllegalStateException("ADM permission com.amazon.device.messaging.permission.RECEIVE is missing");
        }
    }
}
