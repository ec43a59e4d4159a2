/*
 * Lists the main screen's tabs. Each tab pairs a fragment class to create with two string
 * resources: one for the toolbar title and one for the tab label. TabPagerAdapter reads
 * fragmentClass, titleResId and tabTitleResId directly through package access to build pages, set
 * the toolbar and label tabs.
 */
package com.selrano.fantasydeportes.activity;

import android.support.v4.app.Fragment;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.fragment.MatchDaysFragment;
import com.selrano.fantasydeportes.fragment.LeaguesFragment;
import com.selrano.fantasydeportes.fragment.NewsFragment;
import com.selrano.fantasydeportes.fragment.TeamFragment;
import com.selrano.fantasydeportes.fragment.TransfersFragment;

public enum MainTab {
    /**
     * The order of the constants is the order in which values() returns them.
     */
    MY_TEAM(TeamFragment.class, R.string.my_team_toolbar_title, R.string.my_team_tab_title),
    TRANSFERS(TransfersFragment.class, R.string.transfers_toolbar_title, R.string.transfers_tab_title),
    MATCHES(MatchDaysFragment.class, R.string.matches_toolbar_title, R.string.matches_tab_title),
    MY_LEAGUES(LeaguesFragment.class, R.string.my_leagues_toolbar_title, R.string.my_leagues_tab_title),
    NEWS(NewsFragment.class, R.string.news_toolbar_title, R.string.news_tab_title);

    /* package */ Class<? extends Fragment> fragmentClass;
    /* package */ int titleResId;
    /* package */ int tabTitleResId;

    MainTab(Class<? extends Fragment> fragmentClass, int titleResId, int tabTitleResId) {
        this.fragmentClass = fragmentClass;
        this.titleResId = titleResId;
        this.tabTitleResId = tabTitleResId;
    }
}
