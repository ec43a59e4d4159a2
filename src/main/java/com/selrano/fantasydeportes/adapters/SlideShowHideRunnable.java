package com.selrano.fantasydeportes.adapters;

import android.view.View;

/**
 * Posted on the counter by showControls. It hides only the counter and leaves the caption
 * container as it is.
 */
class SlideShowHideRunnable implements Runnable {

    final SlideShowPagerAdapter slideShowViews;

    SlideShowHideRunnable(SlideShowPagerAdapter slideShowViews) {
        this.slideShowViews = slideShowViews;
    }

    @Override
    public void run() {
        slideShowViews.views.counter.setVisibility(View.INVISIBLE);
    }
}
