/*
 * Posted with a delay to hide the slide counter after it is shown. INVISIBLE keeps the counter's
 * space, so the layout does not shift.
 */
package com.selrano.fantasydeportes.adapters;

import android.view.View;

class SlideShowHideRunnable implements Runnable {

    final SlideShowPagerAdapter adapter;

    SlideShowHideRunnable(SlideShowPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.views.counter.setVisibility(View.INVISIBLE);
    }
}
