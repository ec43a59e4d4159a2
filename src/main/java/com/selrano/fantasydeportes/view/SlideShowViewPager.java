package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager that has the ability to disable paging.
 */
public class SlideShowViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    /* Constructors. */
    public SlideShowViewPager(Context context) {
        super(context);
    }

    public SlideShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Changes the paging state after the given delay, in milliseconds.
    public void setPagingEnabledDelayed(final boolean enabled, int delay) {
        // The runnable isn't kept, so it can't be cancelled. Several pending calls apply in the
        // order their delays expire.
        postDelayed(new PagingEnabler(this, enabled), delay);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, touches are neither intercepted nor consumed here, so they pass on
        // instead of turning pages.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    /* Public methods. */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
