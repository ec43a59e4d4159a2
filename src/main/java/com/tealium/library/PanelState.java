/*
 * Snapshots a FloatingPanel so it can be restored later: its size, its top-left position as a
 * fraction of the parent's size, its mode and, when expanded, the selected tab.
 * FloatingPanel.applyState multiplies the fractions by the root view's size, so a saved position
 * carries over to a parent of a different size.
 */
package com.tealium.library;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

/**
 * A helper class for persisting and restoring panel states.
 */
final class PanelState {
        final Point      size;
        final PointF     location;
        final PanelMode  mode;
        final TabType    tab;

        PanelState(FloatingPanel panel) {
                View parent = (View) panel.getParent();

                // This is a copy, so later resizing of the panel does not change the saved size.
                this.size = new Point(panel.expandedSize);
                // A zero size would divide to infinity or NaN; otherwise a position of (300, 600)
                // in a 1200x2400 parent stores (0.25, 0.25).
                if (parent == null || parent.getWidth() == 0 || parent.getHeight() == 0)
                        this.location = new PointF(0.0f, 0.0f);
                else
                        this.location = new PointF(((float) panel.position.x / (float) parent.getWidth()), ((float) panel.position.y / (float) parent.getHeight()));
                this.mode = panel.mode;

                if (panel.mode == PanelMode.COLLAPSED)
                        this.tab = null;
                else
                        this.tab = panel.tabBar.getSelectedTab();
        }

        @Override
        public final String toString() {
                return "State: {\r\n" +
                                                                "\tsize : (" + this.size.x + ", "
                                                                                + this.size.y + ")," + "\r\n\t loc : (" + (int) (100 * this.location.x) + "%, "
                                                                                + (int) (100 * this.location.y) + "%)," + "\r\n\tmode : " + this.mode
                                                                                + "\r\n\t tab : " + this.tab + "\r\n" + "}";
        }

}
