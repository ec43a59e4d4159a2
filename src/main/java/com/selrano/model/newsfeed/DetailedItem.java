/*
 * Extends the teaser fields with the data shown only in a detail view: ad tags, related teasers
 * and tracking values. The article, slide show and video detail types all build on it.
 */
package com.selrano.model.newsfeed;

import java.util.List;

public class DetailedItem extends TeaserItem {

    private DetailedItemAdTags adTags;

    /**
     * Related entries are plain teasers, not detailed items, so they carry no ad tags, tracking or
     * body of their own.
     */
    private List<TeaserItem> relatedContent;

    private DetailedItemTracking tracking;

    public DetailedItemAdTags getAdTags() {
        return adTags;
    }

    public List<TeaserItem> getRelatedContent() {
        return relatedContent;
    }

    public DetailedItemTracking getTracking() {
        return tracking;
    }
}
