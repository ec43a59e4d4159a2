package com.selrano.model.newsfeed.article;

/**
 * Article parts for text, video, slideshow, image
 */
public abstract class ArticlePart {

    /**
     * Subclasses set this in their constructors.
     */
    protected ArticlePartType type;

    /**
     * A null type is reported as UNKNOWN, never as null.
     */
    public ArticlePartType getType() {
        return (type == null) ? ArticlePartType.UNKNOWN : type;
    }

}
