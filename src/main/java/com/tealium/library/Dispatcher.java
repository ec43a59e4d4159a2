/*
 * Process-wide, lock-guarded state: a lazily built main-looper Handler and an ordered list of
 * subscribers.
 */
package com.tealium.library;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries calls to the main thread and keeps the panel's subscribers.
 */
final class Dispatcher {
        private static Handler handler;
        private static final List<Object> subscribers = new ArrayList<Object>();

        private Dispatcher() {
        }

        /** A handler on the main looper. */
        static synchronized Handler getHandler() {
                // Built once under the class lock, so all callers share one Handler, which
                // PageController.reset clears.
                if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                }
                return handler;
        }

        static synchronized void subscribe(Object subscriber) {
                // contains uses equals, so an equal subscriber is not added twice.
                if (!subscribers.contains(subscriber)) {
                        subscribers.add(subscriber);
                }
        }

        static synchronized List<Object> getSubscribers() {
                // A copy, so callers may iterate while others subscribe.
                return new ArrayList<Object>(subscribers);
        }
}
