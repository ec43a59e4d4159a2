package com.tealium.library;

import android.view.View;

/**
 * A {@link Runnable} used to post view clicks back to the main thread.
 */
final class PostedViewClickRunnable implements Runnable {
        private FloatingPanel panel;
        private View          view;

        PostedViewClickRunnable(FloatingPanel panel,
                        View view) {
                this.panel = panel;
                this.view = view;
        }

        @Override
        public final void run() {
                // Runs on the handler's thread and calls onTabSelected again, which then handles
                // the view directly.
                panel.onTabSelected(view);
        }

}
