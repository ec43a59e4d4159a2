/*
 * Holds one paging state for SlideShowViewPager, so setPagingEnabledDelayed can post it and apply
 * it later on the view's queue.
 */
package com.selrano.fantasydeportes.view;

/**
 * Runnable used to update the paging status.
 */
class PagingEnabler implements Runnable {
    final SlideShowViewPager viewPager;
    /**
     * Fixed at construction, so each posted instance applies its own state.
     */
    final boolean enable;

    PagingEnabler(SlideShowViewPager viewPager, boolean enable) {
        this.viewPager = viewPager;
        this.enable = enable;
    }

    @Override
    public void run() {
        viewPager.setPagingEnabled(enable);
    }
}
