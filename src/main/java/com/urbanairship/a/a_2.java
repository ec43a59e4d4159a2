/*
 * Checks once whether the ADM class is present, and only then touches b_2, whose code refers to
 * ADM classes directly. a() caches the lookup in a static field, and b() and c() both depend on
 * it.
 */
package com.urbanairship.a;

import com.urbanairship.t;

/**
 * To avoid ClassNotFoundExceptions on non-Amazon devices that don't bundle ADM.jar, ADM API
 * calls are only made if a() returns true.
 */
public class a_2 {
    // Cached result of the a() call
    private static Boolean a;

    /**
     * Used to check if ADM is available on the device. The result will be cached.
     * @return {@code true} if the ADM API is available.
     */
    public static boolean a() {
        // A null value means not yet checked; after the first check the same answer is returned
        // every time.
        if (a != null) {
            return a;
        }

        boolean result;
        try {
            // Looking the class up by name turns its absence into a caught ClassNotFoundException.
            Class.forName("com.amazon.device.messaging.ADM");
            result = true;
        } catch (ClassNotFoundException exception) {
            result = false;
        }

        a = result;
        return a;
    }

    /**
     * Used to check if ADM is available and supported on the device.
     * @return {@code true} if the ADM API is supported on this device.
     */
    public static boolean b() {
        // The short-circuit keeps b_2 from being touched when a() is false.
        return a() && b_2.b();
    }

    /**
     * Used to verify the AndroidManifest is properly configured for ADM.
     */
    public static void c() {
        if (a()) {
            b_2.a();
        } else {
            t.a("ADM is not available on this device.");
        }
    }
}
