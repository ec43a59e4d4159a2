/*
 * Opens VideoActivity for one article video when clicked. Its intent is built from the fragment's
 * activity plus the title and provider id in the video's details.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.activity.VideoActivity;
import com.selrano.model.newsfeed.article.ArticleVideo;

/**
 * Handles the clicking of the video/article image.
 */
class VideoClickListener implements View.OnClickListener {

    final ArticleFragment fragment;
    final ArticleVideo video;

    VideoClickListener(ArticleFragment fragment, ArticleVideo video) {
        this.fragment = fragment;
        this.video = video;
    }
    
    @Override
    public void onClick(View v) {
        // The fragment must be attached, since both the intent's context and the launching
        // activity come from getActivity().
        fragment.getActivity().startActivity(VideoActivity
                .newIntent(fragment.getActivity(), video.getVideoDetails().getTitle(), video.getVideoDetails().getMcpProviderId()));
    }
}
