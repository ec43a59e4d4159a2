package com.tealium.library;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * A helper class which ties into an {@link Animation} and removes the {@link FloatingPanel} once the animation is complete.
 */
final class RemoveOnAnimationEndListener implements Animation.AnimationListener {
        private FloatingPanel panel;

        RemoveOnAnimationEndListener(FloatingPanel panel) {
                this.panel = panel;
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
                // The panel may have been detached during the animation. With no parent, there is
                // nothing to remove.
                ViewGroup parent = (ViewGroup) panel.getParent();
                if (parent != null)
                        parent.removeView(panel);
        }

}
