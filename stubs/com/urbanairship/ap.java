package com.urbanairship;

import android.content.Context;

/**
 * Stand-in for Urban Airship's application-context holder.
 */
public class ap {

    /** The context the app took off with. */
    public static Context h() {
        return UAirship.shared().application;
    }
}
