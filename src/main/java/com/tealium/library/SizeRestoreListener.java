package com.tealium.library;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * An internal helper class which waits for the view's size to be computed and restores the panel's position afterwards.
 */
final class SizeRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /** The panel to update */
        private FloatingPanel panel;
        /** The view to use to get the size */
        private View          view;
        /** The state to apply */
        private PanelState    state;

        SizeRestoreListener(FloatingPanel panel, View view,
                        PanelState state) {
                this.panel = panel;
                this.view = view;
                this.state = state;
        }

        @Override
        public final void onGlobalLayout() {
                // The root size is known by now, and location is a fraction of it. Unregistering
                // stops the position being reset on every later layout.
                panel.setPosition((int) (view.getWidth() * state.location.x),
                                (int) (view.getHeight() * state.location.y));
                ViewUtils.removeOnGlobalLayoutListener(view.getViewTreeObserver(), this);
        }

}
