/*
 * Routes every teaser feed, whether freshly loaded or already held, through setTeaser, which keeps
 * it and passes it on only while the loader is started.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.selrano.model.newsfeed.TeaserFeed;
import com.selrano.repository.content.ContentRepository;

/**
 * An asynchronous loader that loads the news feed in the background. It caches loaded results
 * so that repeat starts do not hit the API again.
 */
public class TeaserLoader extends AsyncTaskLoader {
    private TeaserFeed teaser;

    public TeaserLoader(Context context) {
        super(context);
    }

    public void setTeaser(TeaserFeed teaser) {
        this.teaser = teaser;

        // While the loader is stopped, the feed is only kept until onStartLoading redelivers it.
        if (isStarted()) {
            super.deliverResult(teaser);
        }
    }

    @Override
    public void deliverResult(Object data) {
        // The cast relies on loadInBackground returning a TeaserFeed; a null feed is stored as
        // null, which makes the next start fetch again.
        setTeaser((TeaserFeed) data);
    }

    @Override
    public Object loadInBackground() {
        return loadTeaserFeed();
    }

    @Override
    protected void onStartLoading() {
        // The held feed is reused instead of calling the repository; with none held, forceLoad
        // runs loadTeaserFeed in the background.
        if (teaser != null) {
            setTeaser(teaser);
        } else {
            forceLoad();
        }
    }

    public TeaserFeed loadTeaserFeed() {
        Crashlytics.log(Log.DEBUG, "NewsLoader", "Loading news feed");
        ContentRepository contentRepository = new ContentRepository(getContext());
        return contentRepository.getTeaserFeed();
    }
}
