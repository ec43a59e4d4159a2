/*
 * Wraps one Android Context in an immutable holder that PageController keeps for the panel's
 * parts.
 */
package com.tealium.library;

import android.content.Context;

/**
 * Holds the context the panel is built in.
 */
final class ContextHolder {
        private final Context context;

        ContextHolder(Context context) {
                this.context = context;
        }

        Context getContext() {
                return context;
        }
}
