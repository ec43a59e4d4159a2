/*
 * Holds the detail data for an article: a lead part and an ordered body list, each an ArticlePart
 * whose getType names its kind.
 */
package com.selrano.model.newsfeed;

import com.selrano.model.newsfeed.article.ArticlePart;

import java.util.List;

public class DetailedArticleItem extends DetailedItem {

    private List<ArticlePart> body;

    private ArticlePart lead;

    public List<ArticlePart> getBody() {
        return body;
    }

    public ArticlePart getLead() {
        return lead;
    }
}
