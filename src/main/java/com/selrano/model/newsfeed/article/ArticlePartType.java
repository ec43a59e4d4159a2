/*
 * Names the kinds of article part. UNKNOWN marks a part whose type is unset.
 */
package com.selrano.model.newsfeed.article;

public enum ArticlePartType {

    TEXT,

    VIDEO,

    SLIDESHOW,

    IMAGE,

    UNKNOWN

}
