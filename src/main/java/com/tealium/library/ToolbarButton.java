/*
 * Makes the overview and view buttons. Their describe shows the app's package name or the root
 * view's class and size.
 */
package com.tealium.library;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The overview and view buttons of the toolbar row.
 */
final class ToolbarButton extends LogButton {
        private ToolbarButton(Context context, int id, int afterId, TabType type, String label) {
                super(context, id, afterId, type, label, null, null);
        }

        /** The first button of the row, below the close button. */
        static ToolbarButton createOverview(Context context, int id, int afterId) {
                ToolbarButton button = new ToolbarButton(context, id, afterId, TabType.OVERVIEW, "O");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // The base constructor placed this button right of afterId; those rules come off
                // so it starts a new row below that view, at the left edge.
                params.removeRule(RelativeLayout.RIGHT_OF);
                params.removeRule(RelativeLayout.ALIGN_TOP);
                params.addRule(RelativeLayout.BELOW, afterId);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                return button;
        }

        static ToolbarButton createView(Context context, int id, int afterId) {
                return new ToolbarButton(context, id, afterId, TabType.VIEW, "V");
        }

        @Override
        String describe() {
                if (type == TabType.OVERVIEW) {
                        return "Overview\n" + getContext().getPackageName();
                }
                // getRootView returns this button itself while it is detached, so the size shown
                // is then the button's own.
                View root = getRootView();
                // E.g. a FrameLayout root 1080 wide and 1920 high reads FrameLayout 1080x1920.
                return "View\n" + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight();
        }
}
