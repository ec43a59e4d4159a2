/*
 * Wraps the teaser list and filters it by type. getItems(Type) walks the stored list in order and
 * copies the matching entries into a new list.
 */
package com.selrano.model.newsfeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Teaser item list
 */
public class TeaserFeed {

    private List<TeaserItem> items;

    /**
     * Compares through item.getType(), so items with no type match Type.UNKNOWN. For example,
     * [article, null, video] filtered by VIDEO gives [video].
     */
    public List<TeaserItem> getItems(Type type) {
        List<TeaserItem> ofType = new ArrayList<>();
        for (TeaserItem item : getItems()) {
            // Null entries in the list are skipped rather than dereferenced.
            if (item != null) {
                if (item.getType() == type) {
                    ofType.add(item);
                }
            }
        }
        return ofType;
    }

    public List<TeaserItem> getItems() {
        return items;
    }

}
