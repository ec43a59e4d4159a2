/*
 * Holds the tracking strings for one detailed item, plus a set of topics. Each getter returns its
 * field unchanged. The dates stay strings and are never parsed here, so callers get them in
 * whatever form they were stored.
 */
package com.selrano.model.newsfeed;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Tracking values for one detailed item, each tied to the key in its SerializedName annotation.
 */
public class DetailedItemTracking {

    /**
     * Each annotation binds a snake_case key to a camelCase field, so a renamed field still maps
     * by its annotation, while changing the annotation value breaks the match.
     */
    @SerializedName("content_author")
    private String contentAuthor;

    /**
     * Kept as raw text; no date format is checked or enforced.
     */
    @SerializedName("content_created_date")
    private String contentCreatedDate;

    @SerializedName("content_creator")
    private String contentCreator;

    @SerializedName("content_id")
    private String contentId;

    @SerializedName("content_modified_date")
    private String contentModifiedDate;

    @SerializedName("content_priority")
    private String contentPriority;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("parent_topic")
    private String parentTopic;

    @SerializedName("primary_tag")
    private String primaryTag;

    @SerializedName("short_title")
    private String shortTitle;

    /**
     * The "_en" keys hold a second, English copy of the title fields, read separately from title
     * and shortTitle.
     */
    @SerializedName("short_title_en")
    private String shortTitleEnglish;

    @SerializedName("source")
    private String source;

    @SerializedName("title")
    private String title;

    @SerializedName("title_en")
    private String titleEnglish;

    /**
     * A Set rather than a List, so a topic listed twice appears once, and no order of topics is
     * promised.
     */
    @SerializedName("topics")
    private Set<String> topics;

    @SerializedName("uci_division")
    private String uciDivision;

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
