/*
 * Holds the fields shared by every feed entry: titles, descriptions, dates, images, tags, type and
 * episode data. DetailedItem and its subclasses extend it. Two getters derive values rather than
 * return a field: getPrimaryTag takes the first tag, and getType replaces a missing type with
 * UNKNOWN.
 */
package com.selrano.model.newsfeed;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Teaser items for article, slideshow, video, show, livestream
 */
public class TeaserItem {

    private Date airDate;

    private TeaserItemCopyright copyright;

    private String description;

    private String detailFeedUrl;

    /**
     * The int fields (duration, episodeNumber, season) read 0 when no value was set, which cannot
     * be told apart from a real 0.
     */
    private int duration;

    private int episodeNumber;

    private Date expirationDate;

    private String genre;

    private String iconClass;

    /**
     * Holds string keys mapped to string values. The getter for this field is named getImages.
     */
    private Map<String, String> image;

    private String mcpProviderId;

    private String network;

    private String priority;

    private Date publishDate;

    private String rating;

    private int season;

    private String shortDescription;

    private String shortTitle;

    private String show;

    private String source;

    private List<String> tags;

    private String title;

    /**
     * May hold null; read it through getType, which never returns null.
     */
    private Type type;

    private String uid;

    private Date updateDate;

    private String url;

    private String videoType;

    public Date getAirDate() {
        return airDate;
    }

    public TeaserItemCopyright getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailFeedUrl() {
        return detailFeedUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getGenre() {
        return genre;
    }

    public Map<String, String> getImages() {
        return image;
    }

    public String getMcpProviderId() {
        return mcpProviderId;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Returns the first tag, or null when tags is null or empty: ["news", "local"] gives "news",
     * and [] gives null.
     */
    public String getPrimaryTag() {
        return (tags != null) && (tags.size() > 0) ? getTags().get(0) : null;
    }

    public String getPriority() {
        return priority;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public String getRating() {
        return rating;
    }

    public int getSeason() {
        return season;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getShow() {
        return show;
    }

    public String getSource() {
        return source;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        // Returns UNKNOWN in place of null, so switches and == checks in callers such as
        // TeaserFeed.getItems(Type) never see null.
        return (type == null) ? Type.UNKNOWN : type;
    }

    public String getUid() {
        return uid;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

}
