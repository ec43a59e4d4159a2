/*
 * Scroll listener for an ArticleFragment. It starts loading the ad view's ad once the reader
 * scrolls close to it, then sets the fragment's scrolled flag so later scrolls skip the check.
 */
package com.selrano.fantasydeportes.fragment;

import android.support.v4.widget.NestedScrollView;

import com.selrano.fantasydeportes.view.FreewheelAdView;

class ScrollAdTrigger implements NestedScrollView.OnScrollChangeListener {
        final ArticleFragment owner;
        final NestedScrollView content;
        final FreewheelAdView adView;

        ScrollAdTrigger(ArticleFragment owner, NestedScrollView content, FreewheelAdView adView) {
            this.owner = owner;
            this.content = content;
            this.adView = adView;
        }

        @Override
        public void onScrollChange(NestedScrollView nestedScrollView,
                                   int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Bottom edge of the visible content in scroll coordinates; the ad loads once it passes
            // 90% of the ad's top, e.g. 1100 / 1200.
            int progress = (scrollY + content.getMeasuredHeight());
            // Requiring adView.getTop() > 0 waits until the ad is laid out below the top, which
            // also keeps the division off zero. Once owner.scrolled is true, this branch is
            // skipped.
            if (!owner.scrolled &&
                    adView.getTop() > 0 && (double) progress / adView.getTop() > ArticleFragment.SCALE_FACTOR) {
                adView.getFreewheelAd().loadAd();
                owner.scrolled = true;
            }
        }
    }
