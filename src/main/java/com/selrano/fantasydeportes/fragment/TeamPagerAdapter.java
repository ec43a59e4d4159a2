/*
 * Supplies TeamFragment's child pages from fragment class names registered by addPage, in order.
 * Each page is created on demand and its instance is remembered by position, so the parent's
 * visibility can be pushed to the current page. It is built on the team fragment's child fragment
 * manager, so the pages belong to that fragment.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamPagerAdapter extends FragmentPagerAdapter {

    final TeamFragment fragment;

    private Activity activity;

    private final List<String> pageClasses;

    /**
     * Filled only in getItem. FragmentPagerAdapter calls getItem only when it first creates a
     * page, so a page restored by the fragment manager has no entry here, and show and hide skip
     * it.
     */
    private Map<Integer, TeamSubFragment> fragments = new HashMap<>();

    public TeamPagerAdapter(TeamFragment fragment, FragmentActivity activity) {
        super(fragment.getChildFragmentManager());
        this.fragment = fragment;
        this.activity = activity;

        pageClasses = new ArrayList<>();
    }

    public void addPage(Class<? extends TeamSubFragment> klass) {
        pageClasses.add(klass.getName());
    }

    @Override
    public int getCount() {
        return pageClasses.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes pageClasses in addPage order; a position at or beyond getCount
        // throws.
        TeamSubFragment frag = (TeamSubFragment) Fragment.instantiate(activity, pageClasses.get(position), null);
        fragments.put(position, frag);
        return frag;
    }

    public void showCurrentPage() {
        // Looks up the page at the parent's currentPage; a page with no entry is skipped.
        Fragment fragment = fragments.get(this.fragment.currentPage);
        if (fragment != null) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void hideCurrentPage() {
        Fragment fragment = fragments.get(this.fragment.currentPage);
        if (fragment != null) {
            fragment.setUserVisibleHint(false);
        }
    }
}
