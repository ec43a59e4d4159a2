/*
 * Opens the tapped slideshow in DetailsActivity. It passes the feed URL from the slideshow details
 * and names SlideShowFragment as the screen to host, so the detail screen loads that feed itself.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.DetailsActivity;
import com.selrano.model.newsfeed.article.ArticleSlideShow;

class SlideShowClickListener implements View.OnClickListener {
    final ArticleFragment fragment;
    final ArticleSlideShow slideShow;

    SlideShowClickListener(ArticleFragment fragment, ArticleSlideShow slideShow) {
        this.fragment = fragment;
        this.slideShow = slideShow;
    }

    @Override
    public void onClick(View v) {
        Intent i = DetailsActivity.createIntent(
                fragment.getActivity(),
                slideShow.getSlideShowDetails().getDetailFeedUrl(),
                SlideShowFragment.class);
        fragment.getActivity().startActivity(i);
    }
}
