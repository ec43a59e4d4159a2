package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view pager that lays its pages out vertically and does not handle touch events itself.
 */
public class VerticalViewPager extends ViewPager {
	public VerticalViewPager(Context context) {
		super(context);

		// Initialize the pager.
		initPager();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Initialize the pager.
		initPager();
	}

	/**
	 * The transformer undoes the horizontal slide and places pages vertically.
	 */
	private void initPager() {
		// Set the page transformer.
		setPageTransformer(true, new VerticalPageTransformer(this));

		// Disable the over-scroll glow effect.
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * Touches reach the pages instead. Page changes must come from code.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// This widget will not intercept touch events.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This widget does not handle touch events.
		return false;
	}
}
