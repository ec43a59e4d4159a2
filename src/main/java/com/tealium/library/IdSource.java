/*
 * Wraps View.generateViewId so each panel view gets a fresh id.
 */
package com.tealium.library;

import android.view.View;

/**
 * Hands out view ids that no other view in the app uses.
 */
final class IdSource {
        int nextId() {
                return View.generateViewId();
        }
}
