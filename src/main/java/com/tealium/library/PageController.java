/*
 * Keeps the panel's ContextHolder and can cancel the panel's pending main-thread work.
 */
package com.tealium.library;

/**
 * Work the panel has queued on the main thread; resetting drops what is still pending.
 */
final class PageController {
        final ContextHolder contextHolder;

        PageController(ContextHolder contextHolder) {
                this.contextHolder = contextHolder;
        }

        /** Drops the refreshes and taps posted through the Dispatcher that have not run yet. */
        void reset() {
                // The null token removes every callback and message on the shared Handler.
                Dispatcher.getHandler().removeCallbacksAndMessages(null);
        }
}
