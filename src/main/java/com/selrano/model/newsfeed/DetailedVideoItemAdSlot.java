package com.selrano.model.newsfeed;

/**
 * Holds only the owning video, fixed when the object is built.
 */
public class DetailedVideoItemAdSlot {

    final DetailedVideoItem parent;

    public DetailedVideoItemAdSlot(DetailedVideoItem parent) {
        this.parent = parent;
    }

}
