/*
 * Text view filling the space between two sibling views. It tracks one selected LogButton,
 * highlights it and shows that button's describe text, which refresh recomputes on demand.
 */
package com.tealium.library;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The content area between the toolbar row and the resize handle: it shows the selected tab.
 */
final class TabBar extends TextView {
        /**
         * At most one button is selected; null means no tab and empty text.
         */
        private LogButton selected;

        TabBar(Context context, int belowId, int aboveId) {
                super(context);
                this.setTextColor(Color.WHITE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, belowId);
                params.addRule(RelativeLayout.ABOVE, aboveId);
                this.setLayoutParams(params);
        }

        /** Shows the button's tab, or nothing for null. */
        void select(LogButton button) {
                if (selected != null) {
                        // The old button is greyed before the new one is whitened, so selecting
                        // the same button again leaves it white.
                        selected.setTextColor(Color.rgb(128, 128, 128));
                }
                selected = button;
                if (button != null) {
                        button.setTextColor(Color.WHITE);
                }
                refresh();
        }

        TabType getSelectedTab() {
                return selected == null ? null : selected.type;
        }

        void refresh() {
                // Not cached: each call asks the button again, so e.g. ElementButton shows its
                // current view.
                setText(selected == null ? "" : selected.describe());
        }
}
