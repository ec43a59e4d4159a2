/*
 * Abstract base for lineup screens; subclasses draw a LineupDefaultResponse in updateContent. That
 * response comes either from the session's cached lineup after a 200 ms delay or from LineupResult
 * events. The delayed path runs through a Handler whose pending tasks are dropped in onPause, and
 * ContentUpdateRunnable skips the call once the fragment has no activity. EventBus delivery
 * happens only between onStart and onStop, while this fragment is registered, and market events
 * are routed to onMarketUpdated, a no-op unless overridden.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.LineupResult;
import com.selrano.fantasydeportes.events.MarketUpdateEvent;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;
import com.selrano.manager2.api.soccer.model.market.feed.MarketResponse;
import com.selrano.manager2.api.soccer.model.market.feed.OfferingsQuery;

import de.greenrobot.event.EventBus;

/**
 * Base class for fragments which show the content of the team lineup.
 */
public abstract class TeamSubFragment extends LazyLoadFragment {

    private Handler handler = new Handler();

    /**
     * Nothing is scheduled while the session holds no lineup.
     */
    private void postContentUpdate() {
        LineupDefaultResponse lineup = UserSession.getInstance().getLineup();
        if (lineup != null) {
            handler.postDelayed(new ContentUpdateRunnable(this, lineup), 200L);
        }
    }

    @Override
    public void loadData() {
        postContentUpdate();
    }

    public abstract void updateContent(LineupDefaultResponse lineup);

    public void onMarketUpdated(MarketResponse response, OfferingsQuery query) {
    }

    /**
     * True replaces the container's content with a new TransferDetailFragment; false removes
     * whatever fragment sits there, if any. commitAllowingStateLoss avoids an exception when state
     * is already saved, at the risk of the change not being restored.
     */
    protected void showOrRemoveFragment(boolean show, int container) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (show) {
            TransferDetailFragment fragment = new TransferDetailFragment();
            fragmentTransaction.replace(container, fragment);
        } else {
            Fragment fragment = getFragmentManager().findFragmentById(container);
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(LineupResult lineupResult) {
        // Skipped while needsLoad() is true, or when the response or its field is missing.
        if (!needsLoad() && lineupResult.getResponse() != null && lineupResult.getResponse().getField() != null) {
            updateContent(lineupResult.getResponse());
        }
    }

    public void onEventMainThread(MarketUpdateEvent marketUpdate) {
        onMarketUpdated(marketUpdate.getResponse(), marketUpdate.getQuery());
    }


    @Override
    public void onPause() {
        super.onPause();
        // A null token clears every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getUserVisibleHint()) {
            postContentUpdate();
        }
    }
}
