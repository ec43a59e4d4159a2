package com.selrano.model.newsfeed.article;

import java.util.Map;

public class ArticleImage extends ArticlePart {

    private Map<String, String> images;

    /**
     * Fixes the part type to IMAGE.
     */
    public ArticleImage() {
        super();
        type = ArticlePartType.IMAGE;
    }

    /**
     * Image URLs keyed by size, e.g. "640x236".
     */
    public Map<String, String> getImages() {
        return images;
    }

    @SuppressWarnings("unchecked")
    public void setImages(Map images) {
        this.images = images;
    }

}
