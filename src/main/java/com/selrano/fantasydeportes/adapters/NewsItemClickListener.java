/*
 * Opens the full view of a tapped news teaser, looked up by teaser index in the adapter's list at
 * click time. Videos open the video activity with the title and provider id. Slideshows and
 * articles open the details activity with the detail feed url and the fragment class to show. Any
 * other type does nothing.
 */
package com.selrano.fantasydeportes.adapters;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.DetailsActivity;
import com.selrano.fantasydeportes.activity.VideoActivity;
import com.selrano.fantasydeportes.fragment.ArticleFragment;
import com.selrano.fantasydeportes.fragment.SlideShowFragment;
import com.selrano.model.newsfeed.TeaserItem;
import com.selrano.model.newsfeed.Type;

class NewsItemClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final int position;

    NewsItemClickListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the teaser index that bindArticle passed in, not the position in the
        // mixed list with ads.
        TeaserItem item = adapter.teasers.get(position);

        if (item.getType() == Type.VIDEO) {

            // Start video activity
            Intent intent = VideoActivity.newIntent(adapter.context, item.getTitle(), item.getMcpProviderId());
            adapter.context.startActivity(intent);

        } else if (item.getType() == Type.SLIDESHOW) {

            // Start slide show activity
            Intent intent = DetailsActivity.createIntent(adapter.context, item.getDetailFeedUrl(), SlideShowFragment.class);
            adapter.context.startActivity(intent);

        } else if (item.getType() == Type.ARTICLE) {

            // Start article activity
            Intent intent = DetailsActivity.createIntent(adapter.context, item.getDetailFeedUrl(), ArticleFragment.class);
            adapter.context.startActivity(intent);
        }
    }
}
