/*
 * Tools tab button that shows the name of its PanelConfig.
 */
package com.tealium.library;

import android.content.Context;

/**
 * The tools tab: the panel's settings.
 */
final class ToolsButton extends LogButton {
        private final PanelConfig config;

        ToolsButton(Context context, int id, int afterId, PanelConfig config) {
                super(context, id, afterId, TabType.TOOLS, "T", null, null);
                this.config = config;
        }

        @Override
        String describe() {
                // A null config is allowed and reads Tools, then default on the next line.
                return "Tools\n" + (config == null ? "default" : config.name);
        }
}
