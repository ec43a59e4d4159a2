/*
 * Base toolbar button: it stores its tab type and label, places itself right of the previous
 * button, and builds in describe the tab text that TabBar shows. Subclasses override describe.
 */
package com.tealium.library;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A toolbar button that opens one tab of the panel; the other toolbar buttons extend it.
 */
class LogButton extends TabButton {
        /**
         * Read by TabBar.getSelectedTab to report which tab is shown.
         */
        final TabType type;
        private final List<TabItem> primaryTabs;
        private final List<TabItem> secondaryTabs;

        LogButton(Context context, int id, int afterId, TabType type, String label,
                        List<TabItem> primaryTabs, List<TabItem> secondaryTabs) {
                super(context, id);
                this.type = type;
                this.primaryTabs = primaryTabs;
                this.secondaryTabs = secondaryTabs;
                this.setText(label);

                // Placed in the toolbar row, right of the button before it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                // Both rules key on afterId, so buttons chain left to right in creation order;
                // ToolbarButton.createOverview removes them for the first button.
                params.addRule(RelativeLayout.RIGHT_OF, afterId);
                params.addRule(RelativeLayout.ALIGN_TOP, afterId);
        }

        static LogButton create(Context context, int id, int afterId, List<TabItem> primaryTabs,
                        List<TabItem> secondaryTabs) {
                return new LogButton(context, id, afterId, TabType.LOG, "L", primaryTabs, secondaryTabs);
        }

        /** The text the tab shows. */
        String describe() {
                StringBuilder text = new StringBuilder("Log");
                // Primary entries come first, then secondary; a null list is skipped, so two null
                // lists give just Log.
                for (List<TabItem> tabs : new List[] {primaryTabs, secondaryTabs}) {
                        if (tabs != null) {
                                for (TabItem item : tabs) {
                                        // Each title goes on its own line, e.g. titles a and b
                                        // give Log, a and b on three lines.
                                        text.append('\n').append(item.title);
                                }
                        }
                }
                return text.toString();
        }
}
