/*
 * Shows a pull-to-refresh list of news teasers mixed with ad slots. A loader fetches the teaser
 * feed. When the fetch finishes, one ad loader is built for each ad position the adapter reports
 * for that item count, and both lists go to the adapter together, replacing the progress bar with
 * the list. Ads in the visible row range are released to the adapter when the view is created,
 * when the page becomes visible and on each scroll, but only while this page has the user-visible
 * hint.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.adapters.NewsAdapter;
import com.selrano.fantasydeportes.loaders.TeaserLoader;
import com.selrano.model.newsfeed.TeaserFeed;
import com.selrano.model.newsfeed.TeaserItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsFragment extends Fragment implements LoaderManager.LoaderCallbacks<TeaserFeed>, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView newsList;
    private ProgressBar progressBar;
    NewsAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Builds one ad loader per ad position: the first gets the top ids, the last gets the bottom
     * ids and the rest get the middle ids. With three slots this gives top, mid, bot. A single
     * slot counts as the first, so it gets top and never bot.
     */
    private List<AdLoader> buildAdSlots(List<TeaserItem> data) {
        final int numSlots = adapter.adCountForItemCount(data.size());
        final List<AdLoader> ret = new ArrayList<>();

        for (int i = 0; i < numSlots; ++i) {
            final String customSectionId;
            final String slotId;
            if (i == 0) {
                customSectionId = "320x50_top";
                slotId = "320x50_top|300x250_top|300x50_top";
            }
            else if (i == numSlots - 1) {
                customSectionId = "320x50_bot";
                slotId = "320x50_bot|300x250_bot|300x50_bot";
            }
            else {
                customSectionId = "320x50_mid";
                slotId = "320x50_mid|300x250_mid|300x50_mid";
            }
            
            // Each slot accepts three sizes, the same three named in its slot id.
            final AdLoader slot = new AdRequestBuilder(getActivity())
                .setCustomSiteSectionId(customSectionId)
                .setSlotId(slotId)
                .setSize(300, 250)
                .setSize(320, 50)
                .setSize(300, 50)
                .setSiteSectionId("a.fantasy_androidphone_futbol_news_homepage")
                .getAdLoader();
            ret.add(slot);
        }
        return ret;
    }

    private void refreshAdsIfVisible() {
        // This does nothing before onViewCreated, while the adapter is still null, and while the
        // page is not visible.
        if (getUserVisibleHint() && adapter != null) {
            final int first = layoutManager.findFirstVisibleItemPosition();
            final int last = layoutManager.findLastVisibleItemPosition();
            adapter.releaseAds(first, last);
        }
    }

    @Override
    public Loader<TeaserFeed> onCreateLoader(int id, Bundle args) {
        return new TeaserLoader(getActivity().getApplicationContext());
    }

    @Override
    public void onRefresh() {
        // Restarting drops the old loader's result, and forceLoad starts a new fetch at once.
        // onLoadFinished then stops the refresh spinner.
        getLoaderManager().restartLoader(0, null, this).forceLoad();
    }

    @Override
    public void onLoaderReset(Loader<TeaserFeed> loader) {
        // After a reset the loader's data may no longer be used, so the adapter gets empty teaser
        // and ad lists.
        adapter.setData(new ArrayList<TeaserItem>(),
                        new ArrayList<AdLoader>());
    }

    @Override
    public void onLoadFinished(Loader<TeaserFeed> loader,
                               final TeaserFeed data) {
        // A null feed is shown as an empty list, and the spinner and progress bar are still
        // cleared.
        List<TeaserItem> teasers = Collections.emptyList();
        if (data != null)
            teasers = data.getItems();

        final List<AdLoader> ads = buildAdSlots(teasers);
        adapter.setData(teasers, ads);
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        newsList.setVisibility(View.VISIBLE); 
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.news_container);
        swipeRefresh.setOnRefreshListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.news_progress);
        newsList = (RecyclerView) view.findViewById(R.id.news_list_container);
        // Two scroll listeners are attached: this one toggles pull-to-refresh, and the one added
        // below releases visible ads.
        newsList.addOnScrollListener(new NewsSwipeListener(this));

        layoutManager = new LinearLayoutManager(getActivity());
        newsList.setLayoutManager(layoutManager);
        adapter = new NewsAdapter(getActivity(), new ArrayList<TeaserItem>(), new ArrayList<AdLoader>());
        newsList.setAdapter(adapter);
        newsList.addOnScrollListener(new NewsScrollListener(this));

        // forceLoad starts the fetch at once instead of waiting for a later trigger.
        getLoaderManager().initLoader(0, null, this).forceLoad();
        // The page may already be visible when its view is created, so visible ads are released
        // here too.
        refreshAdsIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshAdsIfVisible();
    }
}
