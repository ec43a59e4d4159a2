/*
 * Routes a tapped news teaser by its type. A video opens VideoActivity with the teaser title and
 * provider id. An article or slideshow opens DetailsActivity with the teaser's detail feed URL,
 * hosting ArticleFragment or SlideShowFragment. Any other type does nothing.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.DetailsActivity;
import com.selrano.fantasydeportes.activity.VideoActivity;
import com.selrano.model.newsfeed.TeaserItem;
import com.selrano.model.newsfeed.Type;

class TeaserClickListener implements View.OnClickListener {
    final ArticleFragment fragment;
    final TeaserItem teaser;

    TeaserClickListener(ArticleFragment fragment, TeaserItem teaser) {
        this.fragment = fragment;
        this.teaser = teaser;
    }

    @Override
    public void onClick(View v) {
        if (teaser.getType() == Type.VIDEO) {
            Intent i = VideoActivity.newIntent(
                    fragment.getActivity(),
                    teaser.getTitle(),
                    teaser.getMcpProviderId());

            fragment.getActivity().startActivity(i);

        } else if (teaser.getType() == Type.ARTICLE) {
            Intent i = DetailsActivity.createIntent(
                    fragment.getActivity(),
                    teaser.getDetailFeedUrl(),
                    ArticleFragment.class);
            fragment.getActivity().startActivity(i);
        }else if (teaser.getType() == Type.SLIDESHOW) {
            Intent i = DetailsActivity.createIntent(
                    fragment.getActivity(),
                    teaser.getDetailFeedUrl(),
                    SlideShowFragment.class);
            fragment.getActivity().startActivity(i);
        }
    }
}
