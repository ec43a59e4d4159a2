/*
 * Makes the actual ADM calls and is reached only through a_2 after its class check. Each call
 * catches RuntimeException, so a failure gives false or is passed to t.e or t.c instead of
 * propagating.
 */
package com.urbanairship.a;

import com.amazon.device.messaging.ADM;
import com.amazon.device.messaging.development.ADMManifest;
import com.urbanairship.ap;
import com.urbanairship.t;

/**
 * Class for making ADM API calls for devices that support it.
 */
class b_2 {

    /**
     * Used to check if ADM is supported on the device.
     * @return {@code true} if the ADM API is supported on this device.
     */
    public static boolean b() {
        boolean result;

        try {
            // Any RuntimeException from constructing ADM or calling isSupported gives false.
            result = new ADM(ap.h()).isSupported();
        } catch (RuntimeException exception) {
            t.e("Failed to call ADM. Make sure ADM jar is not bundled with the APK.");
            result = false;
        }

        return result;
    }

    /**
     * Used to verify the AndroidManifest is properly configured for ADM.
     */
    public static void a() {
        try {
            ADMManifest.checkManifestAuthoredProperly(ap.h());
        } catch (RuntimeException e) {
            t.c("AndroidManifest invalid ADM setup.", e);
        }
    }
}
