/*
 * Every result, whether freshly loaded or replayed, passes through setItem, which stores it and
 * forwards it only while the loader is started.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.selrano.model.newsfeed.DetailedItem;
import com.selrano.repository.content.ContentRepository;

/**
 * An asynchronous loader that loads a news item in the background. The loader caches the result
 * so that repeat starts do not hit the API again.
 */
public class NewsItemLoader extends AsyncTaskLoader {
    private String newsId;
    private DetailedItem item;

    public NewsItemLoader(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }

    /**
     * A result that arrives while the loader is stopped is kept, and the next onStartLoading
     * delivers it.
     */
    public void setItem(DetailedItem item) {
        this.item = item;

        if (isStarted()) {
            super.deliverResult(item);
        }
    }

    @Override
    public void deliverResult(Object data) {
        // The cast holds because loadInBackground returns a DetailedItem; a null result is stored
        // as null, so the next start loads again.
        setItem((DetailedItem) data);
    }

    @Override
    public Object loadInBackground() {
        return loadNewsItem();
    }

    @Override
    protected void onStartLoading() {
        // A cached item is redelivered without a repository call; otherwise forceLoad starts
        // loadInBackground.
        if (item != null) {
            setItem(item);
        } else {
            forceLoad();
        }
    }

    public DetailedItem loadNewsItem() {
        Crashlytics.log(Log.DEBUG, "NewsLoader", "Loading news feed");
        ContentRepository contentRepository = new ContentRepository(getContext());
        return contentRepository.getDetailedItem(newsId);
    }
}
