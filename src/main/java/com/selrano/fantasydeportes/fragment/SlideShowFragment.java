/*
 * Shows a slideshow item as a swipeable pager that can contain ad pages, and holds the user on an
 * ad page for a configured time. onCreateView reads the delay and finds the caption, credit,
 * counter and bottom-bar views. When the item arrives, those views go to a new
 * SlideShowPagerAdapter set on the pager. Each page selection updates the caption and, on an ad
 * page, locks paging and schedules it to unlock.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.adapters.SlideShowPagerAdapter;
import com.selrano.fantasydeportes.adapters.SlideShowViewsBuilder;
import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.view.SlideShowViewPager;
import com.selrano.model.newsfeed.DetailedItem;
import com.selrano.model.newsfeed.DetailedSlideShowItem;

public class SlideShowFragment extends DetailedItemFragment implements ViewPager.OnPageChangeListener {

    private SlideShowViewPager slideShowViewPager;
    private SlideShowPagerAdapter slideShowAdapter;
    private TextView captionView, creditView, countView;
    private ViewGroup bottomUi;

    /**
     * Read from AppConfig each time the view is created, and multiplied by 1000 in onPageSelected
     * before it is passed as the unlock delay.
     */
    private double slideDelay;

    @Override
    public void onDetailLoaded(DetailedItem item) {
        // Must run after onCreateView, because it hands over the caption, credit, counter and
        // bottom views found there. The item is cast, so it must be a DetailedSlideShowItem or a
        // ClassCastException is thrown.
        slideShowAdapter = new SlideShowPagerAdapter(
                getChildFragmentManager(),
                (DetailedSlideShowItem) item,
                new SlideShowViewsBuilder()
                        .activity(getActivity())
                        .caption(this.captionView)
                        .credit(this.creditView)
                        .counter(this.countView)
                        .container(this.bottomUi)
                        .build()
        );

        slideShowViewPager.setAdapter(slideShowAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slideDelay = AppConfig.getInstance().getSlideshowAdTtl();
        View layout = inflater.inflate(R.layout.fragment_slideshow, container, false);
        captionView = (TextView) layout.findViewById(R.id.caption);
        creditView = (TextView) layout.findViewById(R.id.credit);
        countView = (TextView) layout.findViewById(R.id.count);
        bottomUi = (ViewGroup) layout.findViewById(R.id.bottom_ui);
        slideShowViewPager = (SlideShowViewPager) layout.findViewById(R.id.slideshow);

        slideShowViewPager.addOnPageChangeListener(this);
        return layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageSelected(int position) {
        slideShowAdapter.updateCaption(position);
        if (slideShowAdapter.isAdPosition(position)) {
            slideShowViewPager.setPagingEnabled(false);
            // For example, a slideDelay of 2.5 gives 2500. intValue drops any fraction, so 0.0015
            // gives 1.
            slideShowViewPager.setPagingEnabledDelayed(true, Double.valueOf(slideDelay * 1000).intValue());
        }
    }
}
