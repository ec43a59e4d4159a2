/*
 * Static helpers for panel views: density-based sizing, loading drawables from class-path
 * resources, and thin wrappers over View and ViewTreeObserver calls.
 */
package com.tealium.library;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.InputStream;

/**
 * Sizes and drawables for the panel's views.
 */
final class ViewUtils {
        private ViewUtils() {
        }

        /** dp to pixels at the view's display density; e.g. 256dp is 512px at density 2. */
        static int dipToPixels(View view, int dip) {
                // Rounds to the nearest pixel, so 1dp at density 1.5 is 2px.
                return Math.round(dip * view.getResources().getDisplayMetrics().density);
        }

        /** A drawable from a file on the class path, or null when there is none. */
        static Drawable loadDrawable(String path, String name) {
                // The class loader resolves the path, so it is relative to the class-path root,
                // not to this package.
                InputStream in = ViewUtils.class.getClassLoader().getResourceAsStream(path);
                return in == null ? null : Drawable.createFromStream(in, name);
        }

        static void setBackgroundCompat(View view, Drawable drawable) {
                view.setBackground(drawable);
        }

        static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
                observer.removeOnGlobalLayoutListener(listener);
        }
}
