/*
 * Carries the panel name that ToolsButton shows, or default without a config.
 */
package com.tealium.library;

/**
 * The panel's settings, shown on the tools tab.
 */
final class PanelConfig {
        final String name;

        PanelConfig(String name) {
                this.name = name;
        }
}
