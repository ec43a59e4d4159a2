/*
 * Adapts a Runnable to an animation end. Start and repeat do nothing, and the Runnable runs once
 * the animation finishes, as in OverviewFragment's fade out.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.animation.Animation;

class RunnableAnimationListener implements Animation.AnimationListener {
    final OverviewFragment fragment;
    final Runnable onEnd;

    RunnableAnimationListener(OverviewFragment fragment, Runnable onEnd) {
        this.fragment = fragment;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        onEnd.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
