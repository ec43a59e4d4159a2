package com.tealium.library;

/**
 * A {@link Runnable} used to post a tab refresh back to the main thread.
 */
final class PostedRefreshRunnable implements Runnable {
        private FloatingPanel panel;

        PostedRefreshRunnable(FloatingPanel panel) {
                this.panel = panel;
        }

        @Override
        public final void run() {
                // Calls refresh again from the handler's thread, where the tab bar is refreshed.
                panel.refresh();
        }

}
