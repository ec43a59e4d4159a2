/*
 * Base for screens that load one DetailedItem from the URL passed in the "feedurl" argument.
 * onCreate reads the URL, onActivityCreated restarts loader 0 with this fragment as its callbacks
 * and forces a load, and onLoadFinished hands any non-null result to the subclass through
 * onDetailLoaded.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.selrano.fantasydeportes.loaders.NewsItemLoader;
import com.selrano.model.newsfeed.DetailedItem;

public abstract class DetailedItemFragment extends Fragment implements LoaderManager.LoaderCallbacks<DetailedItem> {

    protected String feedUrl;

    @Override
    public Loader<DetailedItem> onCreateLoader(int id, Bundle bundle) {
        // feedUrl is null when the fragment was created without arguments.
        return new NewsItemLoader(getActivity().getApplicationContext(), feedUrl);
    }

    @Override
    public void onLoadFinished(Loader<DetailedItem> detailedItemLoader, DetailedItem newsItem) {
        // A feed that failed gives null: the screen keeps its progress bar.
        if (newsItem != null) {
            onDetailLoaded(newsItem);
        }
    }

    @Override
    public void onLoaderReset(Loader<DetailedItem> detailedItemLoader) {
    }

    public abstract void onDetailLoaded(DetailedItem item);

    private void initLoader() {
        // restartLoader drops any earlier loader with id 0, so each activity creation fetches
        // again, and forceLoad starts the fetch at once.
        getLoaderManager().restartLoader(0, null, this).forceLoad();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLoader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            feedUrl = args.getString("feedurl");
        }
    }
}
