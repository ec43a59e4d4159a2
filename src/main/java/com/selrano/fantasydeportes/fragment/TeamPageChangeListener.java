/*
 * Keeps TeamFragment.currentPage equal to the pager's selected index, the value that the pager
 * adapter and the page-switch handler rely on; scroll callbacks do nothing.
 */
package com.selrano.fantasydeportes.fragment;

import android.support.v4.view.ViewPager;

class TeamPageChangeListener implements ViewPager.OnPageChangeListener {
    final TeamFragment fragment;

    TeamPageChangeListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
    }
}
