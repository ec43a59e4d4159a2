package com.amazon.device.messaging;

import android.content.Context;

/**
 * Stand-in for Amazon Device Messaging (a device service): this machine is no Amazon device, so
 * messaging is not supported.
 */
public class ADM {

    private final Context context;

    public ADM(Context context) {
        this.context = context;
    }

    public boolean isSupported() {
        return context != null && "Amazon".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
}
