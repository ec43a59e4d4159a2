/*
 * Animates a view's layout height between zero and a fixed target. On each frame it writes the new
 * height into the view's layout params and requests a layout, growing when expanding and shrinking
 * otherwise.
 */
package com.selrano.fantasydeportes.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
    private final int targetHeight;
    private final View view;
    private final boolean expanding;

    public ExpandAnimation(View view, int targetHeight, boolean expand) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.expanding = expand;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int newHeight;
        if (expanding) {
            newHeight = (int) (targetHeight * interpolatedTime);
        } else {
            // Collapsing never reaches zero: a target of 200 at time 0.25 gives 151, and at time 1
            // gives 1. Expanding at time 0.25 gives 50.
            newHeight = (int) (targetHeight * (1 - interpolatedTime)) + 1;
        }
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
