/*
 * Backs the main ViewPager by building one fragment per MainTab. As the pager's page-change
 * listener, it keeps the toolbar title and the current-tab record in step with the visible page.
 * The tabs are copied from the constructor array into a list, so later changes to that array do
 * not change the pages. Each selection is logged to Crashlytics and announced on the default
 * EventBus as an ActivityRequestEvent.
 */
package com.selrano.fantasydeportes.activity;

import com.crashlytics.android.Crashlytics;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;


import com.selrano.fantasydeportes.events.ActivityRequestEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private Activity host;
    private List<MainTab> tabs;
    /**
     * Starts at 0, so currentTab reports the first tab until onPageSelected first fires.
     */
    private int currentPosition = 0;
    final MainActivity activity;

    public TabPagerAdapter(MainActivity activity, AppCompatActivity host, MainTab[] tabs) {
        super(host.getSupportFragmentManager());
        this.activity = activity;
        this.host = host;
        this.tabs = new ArrayList<MainTab>();

        // A null array gives an adapter with zero pages.
        if (tabs != null) {
            Collections.addAll(this.tabs, tabs);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    public void selectTab(MainTab mainTab) {
        // The page is the tab's index in the copied list. For example, MATCHES in the full
        // five-tab array is page 2.
        int position = tabs.indexOf(mainTab);
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void onPageSelected(int i) {
        Crashlytics.log(Log.DEBUG, "MainActivity", "Tab selected: " + i);

        // set current position
        currentPosition = i;

        // sync toolbar with tab
        activity.toolbarTitleRes = tabs.get(i).titleResId;
        activity.setToolbarTitle(activity.toolbarTitleRes);

        // broadcast tab selection
        EventBus.getDefault().post(new ActivityRequestEvent(tabs.get(i)));
    }

    @Override
    public Fragment getItem(int position) {
        MainTab tab = tabs.get(position);

        // Fragments are created from their class name with no arguments. FragmentPagerAdapter
        // calls this only when it has no cached fragment for the position.
        return Fragment.instantiate(host, tab.fragmentClass.getName(), null);
    }

    public MainTab currentTab() {
        return tabs.get(currentPosition);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(tabs.get(position).tabTitleResId);
    }
}
