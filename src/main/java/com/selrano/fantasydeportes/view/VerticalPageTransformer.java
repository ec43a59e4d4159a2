package com.selrano.fantasydeportes.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer used to position the views vertically and to hide the views
 * further than one page away.
 */
class VerticalPageTransformer implements ViewPager.PageTransformer {
    final VerticalViewPager pager;

    VerticalPageTransformer(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void transformPage(View page, float position) {
        // Only pages within one page of the current one stay visible.
        if (position < -1) {
            // Views further than one page before are hidden.
            page.setAlpha(0);
        } else if (position <= 1) {
            page.setAlpha(1);

            // Cancels the pager's horizontal offset, then shifts the page by its height. Position
            // 0.5 on an 800 px page moves it 400 px down.
            page.setTranslationX(page.getWidth() * -position);

            float yPosition = position * page.getHeight();
            page.setTranslationY(yPosition);
        } else {
            // Views further than one page after are hidden.
            page.setAlpha(0);
        }
    }
}
