/*
 * Static helpers: a main-thread test by looper identity, and a root-view lookup that tells
 * detached views apart.
 */
package com.tealium.library;

import android.os.Looper;
import android.view.View;

/**
 * Thread and view-tree checks for the panel.
 */
final class ViewHelper {
        private ViewHelper() {
        }

        static boolean isMainThread() {
                return Looper.myLooper() == Looper.getMainLooper();
        }

        /** The root of the tree the view is attached to, or null while it is detached. */
        static View findRootView(View view) {
                // getRootView alone would return the view itself when it is detached.
                return view.getParent() == null ? null : view.getRootView();
        }
}
