package com.selrano.model.newsfeed;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

public class DetailedSlideShowItem extends DetailedItem {

    /**
     * Photos are keyed by integer, and the sorted map keeps them in ascending key order.
     */
    private SortedMap<Integer, DetailedSlideShowItemPhoto> photos;

    /**
     * Builds a new list on each call in ascending key order, so changes to the list never reach
     * the map.
     */
    public List<DetailedSlideShowItemPhoto> getPhotos() {
        return new ArrayList<>(photos.values());
    }

}
