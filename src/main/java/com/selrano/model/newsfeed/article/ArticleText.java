package com.selrano.model.newsfeed.article;

import android.text.Html;

public class ArticleText extends ArticlePart {

    private String text;

    /**
     * Fixes the part type to TEXT.
     */
    public ArticleText() {
        super();
        type = ArticlePartType.TEXT;
    }

    /**
     * The part as the feed gives it, HTML included.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The text with its markup removed and trimmed; "" when there is none.
     */
    public String getPlainText() {
        return (text == null) ? "" : Html.fromHtml(text).toString().trim();
    }

}
