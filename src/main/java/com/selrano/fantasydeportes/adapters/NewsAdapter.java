/*
 * Feeds a news list that interleaves article teasers with ad slots. Every position whose remainder
 * by 4 is 1 is an ad, view type 0; all other positions are articles, view type 1. setData fills
 * the teaser and ad lists, checks the ad count, and precomputes maps from list position to teaser
 * index and to ad index, which binding then relies on. Bound ad loaders are remembered by position
 * so that releaseAds can load the ads in a range and then forget them.
 */
package com.selrano.fantasydeportes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.view.FreewheelAdView;
import com.selrano.model.newsfeed.TeaserItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsAdapter extends RecyclerView.Adapter<BaseNewsViewHolder> {

    final Context context;
    final List<TeaserItem> teasers;
    /**
     * Locale.US keeps the AM/PM marker in English whatever the device language is.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("M/d/yy   h:mma",  Locale.US);

    private final List<AdLoader> ads;

    /**
     * Both index maps stay null until setData runs, so setData must be called before any item is
     * bound.
     */
    private Map<Integer, Integer> articleIndexes;
    private Map<Integer, Integer> adIndexes;
    /**
     * Holds only loaders that were bound and not yet released; each entry is keyed by list
     * position.
     */
    private Map<Integer, AdLoader> adsByPosition = new HashMap<>();

    public NewsAdapter(Context context, List<TeaserItem> teasers, List<AdLoader> ads) {
        this.context = context;
        this.teasers = teasers;
        this.ads = ads;
    }

    private void bindArticle(final NewsViewHolder viewHolder, final TeaserItem item, final int position) {

        // Setup click listener
        viewHolder.itemView.setOnClickListener(new NewsItemClickListener(this, position));

        // Hide video and slideshow icons
        viewHolder.videoIcon.setVisibility(View.GONE);
        viewHolder.slideshowIcon.setVisibility(View.GONE);

        // Image sizing is deferred to a pre-draw pass, because the image view's width is only
        // known once layout has run.
        viewHolder.image.getViewTreeObserver().addOnPreDrawListener(new NewsImageLayoutListener(this, viewHolder, item));

        String date = dateFormat.format(item.getPublishDate());

        // Update icon and date, depending on the type
        switch (item.getType()) {
            // Video rows append a bar and the rating to the date text; slideshow rows only show
            // their badge.
            case VIDEO:
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
                date += "|" + item.getRating();
                break;
            case SLIDESHOW:
                viewHolder.slideshowIcon.setVisibility(View.VISIBLE);
                break;
        }

        // Update date
        viewHolder.date.setText(date);

        // Set title
        viewHolder.title.setText(item.getTitle());
    }

    private void releaseAdsInRange(int first, int last) {
        // Both ends of the range are inclusive. Positions that were never bound, or were already
        // released, have no entry and are skipped.
        for (int position = first; position <= last; position++) {
            AdLoader loader = adsByPosition.get(position);

            if (loader != null) {
                loader.loadAd();
                // Removing the entry means a loader bound once is loaded at most once, until a
                // later bind puts it back.
                adsByPosition.remove(position);
            }
        }
    }

    private int adPosition(int position) {
        // The map value is unboxed, so asking for a position the map does not hold throws instead
        // of returning a default.
        return adIndexes.get(position);
    }

    private int articlePosition(int position) {
        return articleIndexes.get(position);
    }

    @Override
    public int getItemCount() {
        // The total counts both kinds of row. This is only consistent with the index maps after
        // setData has checked the ad count.
        return teasers.size() + ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 1, 5 and 9 are ads, and positions 0, 2, 3, 4 and 6 are articles.
        return position % 4 == 1 ? 0 : 1;
    }

    @Override
    public BaseNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    public void releaseAds(final int first, final int last) {
        releaseAdsInRange(first, last);
    }

    @Override
    public void onBindViewHolder(final BaseNewsViewHolder viewHolder, final int position) {
        bindNewsItem(viewHolder, position);
    }

    public void bindNewsItem(BaseNewsViewHolder viewHolder, int position) {

        // Check type
        if (viewHolder instanceof NewsViewHolder) {

            // Fill the view
            NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
            // articleIndexes holds the teaser index for each type 1 position.
            TeaserItem item = teasers.get(articlePosition(position));
            // The teaser index, not the list position, is passed on.
            bindArticle(newsViewHolder, item, articlePosition(position));

        } else if (viewHolder instanceof FreewheelAdViewHolder) {

            FreewheelAdViewHolder adViewHolder = (FreewheelAdViewHolder) viewHolder;
            // adIndexes holds the ad index for each type 0 position.
            AdLoader loader = ads.get(adPosition(position));

            // Set the ad on the ad view
            adViewHolder.adView.setFreewheelAd(loader);
            // Recording the loader here is what makes this position eligible for releaseAds.
            adsByPosition.put(position, loader);
        }
    }

    public void setData(List<TeaserItem> teaserItems, List<AdLoader> adLoaders) {
        // For example, 7 teasers need (7 + 2) / 3 = 3 ads. With 10 rows, positions 1, 5 and 9 then
        // take exactly those three ads.
        if (adLoaders.size() != adCountForItemCount(teaserItems.size())) {
            throw new IllegalArgumentException(
                    "Ads count should be equal to the getAdCountForItemCount(int itemCount)");
        }

        // The lists handed to the constructor are cleared and refilled in place, so they must be
        // mutable lists.
        teasers.clear();
        teasers.addAll(teaserItems);
        ads.clear();
        ads.addAll(adLoaders);

        adIndexes = new HashMap<>();
        articleIndexes = new HashMap<>();
        int adIndex = 0;
        int articleIndex = 0;

        // With 4 articles and 2 ads, articleIndexes becomes {0:0, 2:1, 3:2, 4:3} and adIndexes
        // becomes {1:0, 5:1}.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == 1) {
                articleIndexes.put(i, articleIndex);
                articleIndex++;
            } else {
                adIndexes.put(i, adIndex);
                adIndex++;
            }
        }

        Log.d("NewsAdapter", "News adapter filled with " + teaserItems.size() + " articles and " + adLoaders.size() + " ads!");

        // Runs only after the maps are rebuilt, so the rebinding it triggers sees consistent
        // indexes.
        notifyDataSetChanged();
    }

    /**
     * For example, 1 teaser needs 1 ad, 3 need 1, and 4 need 2.
     */
    public int adCountForItemCount(int itemCount) {
        // One ad after the first article and after every three articles that follow
        return itemCount == 0 ? 0 : (itemCount + 2) / 3;
    }

    public BaseNewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.list_news_item, parent, false);
            NewsViewHolder viewHolder = new NewsViewHolder(view);
            return viewHolder;
        } else {
            // Ad rows are built in code, not inflated, using the adapter's context rather than the
            // parent's.
            FreewheelAdViewHolder viewHolder = new FreewheelAdViewHolder(new FreewheelAdView(context));
            return viewHolder;
        }
    }
}
