/*
 * Hosts the team screen: a two-page pager (pitch, then my team) under a toolbar. A tutorial
 * overlay replaces the team content while the agent's first transaction is pending. Event-bus
 * messages between onStart and onStop, plus onResume, all call refreshTeam. refreshTeam updates
 * the toolbar and overlay once profile and lineup are cached, and asks LineupLoader for a missing
 * lineup. currentPage tells TeamPagerAdapter which child page to show or hide as this fragment's
 * visibility changes.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.FantasyDeportesApplication;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.KeyFlagEvent;
import com.selrano.fantasydeportes.events.LineupResult;
import com.selrano.fantasydeportes.events.LineupSyncEvent;
import com.selrano.fantasydeportes.events.MarketSyncEvent;
import com.selrano.fantasydeportes.events.MarketUpdateEvent;
import com.selrano.fantasydeportes.events.PlaceablePlayersEvent;
import com.selrano.fantasydeportes.events.PlaceholderEvent;
import com.selrano.fantasydeportes.events.SquadSyncEvent;
import com.selrano.fantasydeportes.loaders.LineupLoader;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.fantasydeportes.widget.SubstitutionPopup;
import com.selrano.fantasydeportes.widget.TeamToolbar;

import de.greenrobot.event.EventBus;

public class TeamFragment extends Fragment {
    private ViewPager viewPager;
    private TeamPagerAdapter pagerAdapter;
    private TeamToolbar toolbar;
    private View overlay, myTeamContent;

    /**
     * Index of the selected child page, 0 or 1. TeamPageChangeListener writes it; TeamPagerAdapter
     * and the PlaceholderEvent handler read it.
     */
    int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team, container, false);
    }

    // Switches to the other of the two pages
    public void onEvent(PlaceholderEvent event) {
        // With two pages, (0 + 1) % 2 gives 1 and (1 + 1) % 2 gives 0.
        viewPager.setCurrentItem((currentPage + 1) % 2);
    }

    private void refreshTeam(boolean force) {
        Log.d("TeamFragment", "update " + force);
        boolean hasAuth = UserSession.getInstance().getAppToken().getValue() != null;
        boolean hasStatId = UserSession.getInstance().getSelectedStatUid() != null;
        boolean isUat = FantasyDeportesApplication.getInstance().isUatMode();
        boolean hasProfile = UserSession.getInstance().getMarketResponse() != null;
        boolean hasLineup = UserSession.getInstance().getLineup() != null;
        boolean needsLineup = !hasLineup;

        // Both must be cached, because the overlay decision reads getMarketResponse(), which is
        // null without a profile.
        if (hasProfile && hasLineup) {
            toolbar.refresh();
            setTutorialOverlayVisible(UserSession.getInstance().getMarketResponse().getAgent().isFirstTransaction());
        }

        // A missing lineup is fetched only in UAT mode or on a forced refresh, and only with an
        // app token and a selected stat id. For example, onResume outside UAT mode never starts a
        // load.
        if (needsLineup && (isUat || force) && hasAuth && hasStatId) {
            LineupLoader.getInstance(getContext(), this).initLineup(UserSession.getInstance().getSelectedStatUid());
        }
    }

    /**
     * Plain onEvent handlers run on the posting thread; the onEventMainThread handlers below are
     * delivered on the main thread.
     */
    public void onEvent(KeyFlagEvent event) {
        refreshTeam(false);
    }

    public void onEvent(MarketSyncEvent event) {
        // This is the only forced refresh, so after a market sync a missing lineup is loaded even
        // outside UAT mode.
        refreshTeam(true);
    }

    public void onEvent(LineupSyncEvent event) {
        refreshTeam(false);
    }

    /**
     * Event handler to handle updates to the lineup immediately
     */
    public void onEventMainThread(LineupResult lineupResult) {
        Log.d("TeamFragment", "LineupContentUpdatedEvent");
        refreshTeam(false);
    }

    public void onEventMainThread(PlaceablePlayersEvent event) {
        Log.d("TeamFragment", "PlaceablePlayersAvailableEvent");
        // The popup is anchored on the pager and shows the players the response lists for the
        // chosen slot.
        new SubstitutionPopup(viewPager, event.getSlot(), event.getResponse()).show();
    }

    public void onEventMainThread(MarketUpdateEvent event) {
        Log.d("TeamFragment", "TransferMarketUpdatedEvent");
        refreshTeam(false);
    }

    public void onEventMainThread(SquadSyncEvent event) {
        Log.d("TeamFragment", "UserProfileEvent");
        // Profile changed, so update the toolbar
        toolbar.refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes this fragment's visibility on to the child page that currentPage names.
        // flushFragment on the loading overlay is called both when showing and when hiding.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Null until onViewCreated, and the pager can set this hint before the view exists.
            if (pagerAdapter != null) {
                pagerAdapter.showCurrentPage();
            }
        } else {
            if (pagerAdapter != null) {
                pagerAdapter.hideCurrentPage();
            }
        }
        LoadingOverlay.getInstance().flushFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the screen returns, without forcing a lineup load.
        refreshTeam(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order of addPage calls sets the indices: 0 is PitchFragment and 1 is MyTeamFragment,
        // which matches the modulo-2 switch in the PlaceholderEvent handler.
        pagerAdapter = new TeamPagerAdapter(this, getActivity());
        pagerAdapter.addPage(PitchFragment.class);
        pagerAdapter.addPage(MyTeamFragment.class);

        viewPager = (ViewPager) view.findViewById(R.id.team_viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TeamPageChangeListener(this));

        toolbar = (TeamToolbar) view.findViewById(R.id.team_toolbar);
        myTeamContent = view.findViewById(R.id.my_team_content);
        overlay = view.findViewById(R.id.team_overlay);
        // The create-team button inside the tutorial overlay sends the user to the transfers tab.
        overlay.findViewById(R.id.team_create_team).setOnClickListener(
                new CreateTeamClickListener(this));
    }

    private void setTutorialOverlayVisible(boolean firstTx) {
        Log.d("TeamFragment", "setTutorialOverLayStatus " + firstTx);
        // For example, true shows the overlay and hides the content while keeping its space
        // (INVISIBLE); false removes the overlay from the layout (GONE).
        overlay.setVisibility(firstTx ? View.VISIBLE : View.GONE);
        myTeamContent.setVisibility(firstTx ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the fragment is started. Anything posted while it is
        // stopped is missed here, and the onResume refresh that follows onStart catches up on
        // cached state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
