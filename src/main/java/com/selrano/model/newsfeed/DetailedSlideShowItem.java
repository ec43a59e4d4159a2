package com.selrano.model.newsfeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

public class DetailedSlideShowItem extends DetailedItem {

    /**
     * Photos are keyed by integer, and the sorted map keeps them in ascending key order.
     */
    private SortedMap<Integer, Photo> photos;

    /**
     * Builds a new list on each call in ascending key order, so changes to the list never reach
     * the map. A slide show without photos gives an empty list.
     */
    public List<Photo> getPhotos() {
        return photos == null ? new ArrayList<Photo>() : new ArrayList<>(photos.values());
    }

    /**
     * One photo in a slideshow, with a caption, a credit, image variants and tracking values.
     */
    public static class Photo {

        private String caption;

        private String credit;

        /**
         * Images are keyed by string.
         */
        private Map<String, String> image;

        private Map<String, String> tracking;

        public String getCaption() {
            return caption;
        }

        public String getCredit() {
            return credit;
        }

        /**
         * Returns the stored map itself, so changes made through it change this photo.
         */
        public Map<String, String> getImages() {
            return image;
        }

        public Map<String, String> getTracking() {
            return tracking;
        }

    }
}
