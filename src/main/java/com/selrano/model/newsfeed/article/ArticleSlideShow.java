/*
 * Wraps a detailed slide show so it can stand as one part in an article body.
 */
package com.selrano.model.newsfeed.article;

import com.selrano.model.newsfeed.DetailedSlideShowItem;

public class ArticleSlideShow extends ArticlePart {

    private DetailedSlideShowItem slideShowDetails;

    /**
     * Sets type after super() so getType returns SLIDESHOW rather than the UNKNOWN it gives for an
     * unset type.
     */
    public ArticleSlideShow() {
        super();
        type = ArticlePartType.SLIDESHOW;
    }

    public DetailedSlideShowItem getSlideShowDetails() {
        return slideShowDetails;
    }

    public void setSlideShowDetails(DetailedSlideShowItem slideShowDetails) {
        this.slideShowDetails = slideShowDetails;
    }

}
