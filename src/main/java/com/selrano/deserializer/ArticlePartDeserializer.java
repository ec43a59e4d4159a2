/*
 * Gson adapter that turns one element of an article body into an ArticlePart. A bare JSON string
 * or other primitive becomes ArticleText. A JSON object is dispatched on its "type" member to an
 * image, video or slideshow wrapper. deserialize chooses by element kind and hands objects to
 * parseArticlePart, which gives the payload back to the Gson context to deserialize. Anything it
 * cannot place is logged and returned as null.
 */
package com.selrano.deserializer;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.model.newsfeed.DetailedSlideShowItem;
import com.selrano.model.newsfeed.DetailedVideoItem;
import com.selrano.model.newsfeed.article.ArticleImage;
import com.selrano.model.newsfeed.article.ArticlePart;
import com.selrano.model.newsfeed.article.ArticleSlideShow;
import com.selrano.model.newsfeed.article.ArticleText;
import com.selrano.model.newsfeed.article.ArticleVideo;

import java.lang.reflect.Type;
import java.util.Map;

public class ArticlePartDeserializer implements JsonDeserializer<ArticlePart>
{
    private ArticlePart parseArticlePart(JsonDeserializationContext context, JsonObject jsonObject) {

        ArticlePart ap;
        // The object must carry a "type" member, or getAsString fails. The match ignores case, so
        // "Video" and "VIDEO" both take the video branch.
        String type = jsonObject.get("type").getAsString();
        if("image".equalsIgnoreCase(type))
        {
            ArticleImage articleImage = new ArticleImage();
            // The whole object, its "type" member included, is read as a raw Map of the image
            // data.
            Map images = context.deserialize(jsonObject, Map.class);
            articleImage.setImages(images);
            ap = articleImage;
        } else if("video".equalsIgnoreCase(type))
        {
            ArticleVideo articleVideo = new ArticleVideo();
            DetailedVideoItem video = context.deserialize(jsonObject, DetailedVideoItem.class);
            articleVideo.setVideoDetails(video);
            ap = articleVideo;
        } else if("slideshow".equalsIgnoreCase(type))
        {
            ArticleSlideShow articleSlideShow = new ArticleSlideShow();
            DetailedSlideShowItem slideShow = context.deserialize(jsonObject, DetailedSlideShowItem.class);
            articleSlideShow.setSlideShowDetails(slideShow);
            ap = articleSlideShow;
        } else {
            Log.w("ArticlePartDeserializer", "Unknown article content type: " + type);
            ap = null;
        }

        return ap;
    }

    @Override
    public ArticlePart deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        ArticlePart ap;
        if(jsonElement.isJsonObject())
        {
            JsonObject partObject = jsonElement.getAsJsonObject();
            ap = parseArticlePart(context, partObject);
        } else if(jsonElement.isJsonPrimitive())
        {
            ArticleText articleText = new ArticleText();
            // Any primitive qualifies, so a number such as 42 becomes the text "42".
            articleText.setText(jsonElement.getAsString());
            ap = articleText;
        } else
        {
            // JSON arrays land here and yield a null part.
            Log.w("ArticlePartDeserializer", "Unsupported JSON format");
            ap = null;
        }
        return ap;
    }

}
