package com.tealium.library;

import android.view.animation.Animation;

/**
 * A helper class which ties into an {@link Animation} and adds the collapsed icon to the
 * {@link FloatingPanel} once the animation is complete.
 */
final class CollapseAnimationListener implements Animation.AnimationListener {
        private FloatingPanel panel;
        private CollapsedIcon collapsedIcon;

        CollapseAnimationListener(FloatingPanel panel,
                        CollapsedIcon collapsedIcon) {
                this.panel = panel;
                this.collapsedIcon = collapsedIcon;
        }

        @Override
        public final void onAnimationStart(Animation animation) {
                /* Do nothing */
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
                /* Do nothing */
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
                // Adding the icon only now keeps the panel empty while it shrinks. The panel was
                // already sized to the icon, so the icon fills it.
                panel.addView(collapsedIcon);
        }

}
