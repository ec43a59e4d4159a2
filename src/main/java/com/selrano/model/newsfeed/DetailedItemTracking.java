package com.selrano.model.newsfeed;

import com.google.a.a.c_2;

import java.util.Set;

/**
 * Tracking values for one detailed item, each tied to the key in its c_2 annotation.
 */
public class DetailedItemTracking {

    public DetailedItemTracking(DetailedItem parent) {
        this.parent = parent;
    }

    /**
     * Back-link to the owning item, fixed when the object is built.
     */
    final DetailedItem parent;

    @c_2(a = "content_author")
    private String contentAuthor;

    /**
     * Created and modified dates are held as raw strings and never parsed here.
     */
    @c_2(a = "content_created_date")
    private String contentCreatedDate;

    @c_2(a = "content_creator")
    private String contentCreator;

    @c_2(a = "content_id")
    private String contentId;

    @c_2(a = "content_modified_date")
    private String contentModifiedDate;

    @c_2(a = "content_priority")
    private String contentPriority;

    @c_2(a = "content_type")
    private String contentType;

    @c_2(a = "parent_topic")
    private String parentTopic;

    @c_2(a = "primary_tag")
    private String primaryTag;

    @c_2(a = "short_title")
    private String shortTitle;

    @c_2(a = "short_title_en")
    private String shortTitleEnglish;

    @c_2(a = "source")
    private String source;

    @c_2(a = "title")
    private String title;

    @c_2(a = "title_en")
    private String titleEnglish;

    /**
     * Topics are a set, so duplicates collapse and the Set type promises no order.
     */
    @c_2(a = "topics")
    private Set<String> topics;

    @c_2(a = "uci_division")
    private String uciDivision;

    /**
     * Every getter returns null when its value is not set.
     */
    public String getContentAuthor() {
        return contentAuthor;
    }

    public String getContentCreatedDate() {
        return contentCreatedDate;
    }

    public String getContentCreator() {
        return contentCreator;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentModifiedDate() {
        return contentModifiedDate;
    }

    public String getContentPriority() {
        return contentPriority;
    }

    public String getContentType() {
        return contentType;
    }

    public String getParentTopic() {
        return parentTopic;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getShortTitleEnglish() {
        return shortTitleEnglish;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public Set<String> getTopics() {
        return topics;
    }

    public String getUciDivision() {
        return uciDivision;
    }

}
