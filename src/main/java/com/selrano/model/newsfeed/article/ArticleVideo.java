package com.selrano.model.newsfeed.article;

import com.selrano.model.newsfeed.DetailedVideoItem;

/**
 * Wraps a detailed video so it can stand as one part in an article body.
 */
public class ArticleVideo extends ArticlePart {

    private DetailedVideoItem videoDetails;

    /**
     * Without this assignment getType would return UNKNOWN, since ArticlePart leaves type unset.
     */
    public ArticleVideo() {
        super();
        type = ArticlePartType.VIDEO;
    }

    public DetailedVideoItem getVideoDetails() {
        return videoDetails;
    }

    public void setVideoDetails(DetailedVideoItem videoDetails) {
        this.videoDetails = videoDetails;
    }

}
