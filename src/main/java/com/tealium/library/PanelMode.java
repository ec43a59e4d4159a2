package com.tealium.library;

/**
 * An enumeration which describes the two panel modes
 */
enum PanelMode {
        /**
         * A panel whose mode is still null is in neither state until its first collapse.
         */
        COLLAPSED, EXPANDED
}
