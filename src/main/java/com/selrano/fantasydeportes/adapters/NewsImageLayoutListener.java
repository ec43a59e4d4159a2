package com.selrano.fantasydeportes.adapters;

import com.crashlytics.android.Crashlytics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.squareup.picasso.Picasso;
import com.selrano.model.newsfeed.TeaserItem;

/**
 * Sizes the image to the row width at a fixed aspect ratio for each teaser type, and picks the
 * image variant for that ratio.
 */
class NewsImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final NewsAdapter adapter;
    final NewsViewHolder holder;
    final TeaserItem item;

    NewsImageLayoutListener(NewsAdapter adapter, NewsViewHolder holder, TeaserItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Removes itself on the first call, so sizing runs once per registration. bindArticle
     * registers a new listener on every bind.
     */
    @Override
    public boolean onPreDraw() {
        // Remove the listener
        holder.image.getViewTreeObserver().removeOnPreDrawListener(this);

        // Get the image width
        int width = holder.image.getWidth();
        // Height stays 0 for unknown types, which leaves the image with zero height.
        int height = 0;
        String url;
        String ratio;

        // Select the optimal image
        switch (item.getType()) {
            case VIDEO: {
                // Get the correct thumb based on the ratio
                ratio = "640x360"; // 16:9
                // For example, a width of 1080 gives a height of 607, since integer division drops
                // the .5.
                height = width * 9 / 16; // 16:9
                break;
            }
            case ARTICLE: {
                // Get the correct thumb based on the ratio
                ratio = "640x236"; // .13/.35
                // For example, a width of 1080 gives a height of 401.
                height = width * 13 / 35; // .13/.35
                break;
            }
            case SLIDESHOW: {
                // Get the correct thumb based on the ratio
                ratio = "640x236"; // .13/.35
                height = width * 13 / 35; // .13/.35
                break;
            }
            default: {
                // Get the correct thumb based on the ratio
                ratio = "640x360"; // 16:9
                Crashlytics.log(Log.ERROR, "NewsAdapter", "Unknown news item type: " + item.getType());
                break;
            }
        }

        // The ratio string is also the key into the teaser's image map.
        url = item.getImages().get(ratio);

        // Resize the image to the selected ratio
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();

        // Layout is requested only when the size actually changed.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;

            // Request layout too
            holder.image.requestLayout();
        }

        // Set the background image
        Picasso.with(adapter.context).load(url).resize(width, height).centerCrop().into(holder.image);

        // Returning true lets the current draw go ahead.
        return true;
    }
}
