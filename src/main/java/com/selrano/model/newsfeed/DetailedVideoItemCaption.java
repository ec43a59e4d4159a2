package com.selrano.model.newsfeed;

/**
 * Holds only the owning video, fixed when the object is built.
 */
public class DetailedVideoItemCaption {

    final DetailedVideoItem parent;

    public DetailedVideoItemCaption(DetailedVideoItem parent) {
        this.parent = parent;
    }

}
