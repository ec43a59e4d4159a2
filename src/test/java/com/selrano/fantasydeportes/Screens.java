/*
 * Test helpers that keep no state of their own. waitFor drives the paused main looper while the
 * app's background threads run. shown and texts read visibility and text from a view tree.
 * inWindows searches every window, popups included. tap and saveScreenshot act on views that are
 * already laid out.
 */
package com.selrano.fantasydeportes;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app works, and reads what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Runs the main-thread work that falls due in the next 100 ms, such as callbacks
            // posted by background jobs; without it the paused looper would never deliver them,
            // and the condition could never become true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives time to background threads, which the looper does not
            // drive.
            Thread.sleep(20);
        }
    }

    /**
     * True only when the view and every ancestor up to a non-View parent are VISIBLE; a null view
     * gives false.
     */
    public static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return view != null;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text add nothing, and a hidden view is cut off above together with
        // its whole subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view with the id in the newest window that holds one: popups are windows of their own. */
    public static View inWindows(android.app.Activity activity, int id) {
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl)
                org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        // Searches the newest window first, so a popup or dialog wins over a view with the same id
        // beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the middle of the view, as a finger would. */
    public static void tap(View target, View receiver) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        int[] origin = new int[2];
        receiver.getLocationOnScreen(origin);
        // Finds the target's centre in the receiver's coordinates: a 100x40 target at screen (300,
        // 500) and a receiver at (0, 100) give x 350 and y 420.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        receiver.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void saveScreenshot(View root, File file) throws Exception {
        // createBitmap rejects a zero width or height, so the root must be laid out before this is
        // called.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
