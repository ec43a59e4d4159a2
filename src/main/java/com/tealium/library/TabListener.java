/*
 * Callback receiving the app view for which a tab was requested.
 */
package com.tealium.library;

import android.view.View;

/**
 * Told when an app view asks the panel for its tab.
 */
interface TabListener {
        void onTabSelected(View view);
}
