/*
 * Callback that a panel part implements to redraw when its content is stale.
 */
package com.tealium.library;

/**
 * Told when the panel's content is out of date.
 */
interface PanelListener {
        void refresh();
}
