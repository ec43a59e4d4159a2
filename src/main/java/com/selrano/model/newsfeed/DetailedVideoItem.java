/*
 * Adds the video-specific data to a detailed item: ad slots, caption tracks and a list of video
 * locations. Each location gives its format, size, bitrate and URL.
 */
package com.selrano.model.newsfeed;

import java.util.List;

public class DetailedVideoItem extends DetailedItem {

    private List<DetailedVideoItemAdSlot> adSlots;

    private List<DetailedVideoItemCaption> captions;

    private List<DetailedVideoItemVideoLocation> videoLocations;

    public List<DetailedVideoItemAdSlot> getAdSlots() {
        return adSlots;
    }

    public List<DetailedVideoItemCaption> getCaptions() {
        return captions;
    }

    public List<DetailedVideoItemVideoLocation> getVideoLocations() {
        return videoLocations;
    }

}
