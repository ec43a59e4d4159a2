package com.selrano.model.newsfeed;

import java.util.Map;

/**
 * One photo in a slideshow, with a caption, a credit, image variants and tracking values.
 */
public class DetailedSlideShowItemPhoto {

    final DetailedSlideShowItem parent;

    public DetailedSlideShowItemPhoto(DetailedSlideShowItem parent) {
        this.parent = parent;
    }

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
