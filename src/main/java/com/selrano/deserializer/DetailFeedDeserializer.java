/*
 * Gson adapter for the detail feed envelope. It copies the top-level "status" string. Only when
 * the response then reports success and "data" is an object does it pick a concrete DetailedItem
 * subclass from data's "type" and let the context deserialize it. A response object is returned
 * even on failure, with data left unset, so callers check isSuccess before reading data.
 */
package com.selrano.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.model.newsfeed.DetailFeedResponse;
import com.selrano.model.newsfeed.DetailedArticleItem;
import com.selrano.model.newsfeed.DetailedItem;
import com.selrano.model.newsfeed.DetailedSlideShowItem;
import com.selrano.model.newsfeed.DetailedVideoItem;

import java.lang.reflect.Type;

public class DetailFeedDeserializer implements JsonDeserializer<DetailFeedResponse>
{

    @Override
    public DetailFeedResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {

        DetailFeedResponse result = new DetailFeedResponse();
        // The root must be a JSON object, or getAsJsonObject throws.
        JsonObject rootObj = jsonElement.getAsJsonObject();

        JsonElement statusElem = rootObj.get("status");
        JsonElement dataElem = rootObj.get("data");

        if(statusElem != null)
        {
            result.setStatus(statusElem.getAsString());
        }
        if(result.isSuccess() && dataElem != null && dataElem.isJsonObject())
        {
            JsonObject dataObject = dataElem.getAsJsonObject();
            String itemType = dataObject.get("type").getAsString();
            DetailedItem item;
            if("video".equalsIgnoreCase(itemType))
            {
                item = context.deserialize(dataElem, DetailedVideoItem.class);
            } else
            if("article".equalsIgnoreCase(itemType))
            {
                item = context.deserialize(dataElem, DetailedArticleItem.class);
            } else
            if("slideshow".equalsIgnoreCase(itemType))
            {
                item = context.deserialize(dataElem, DetailedSlideShowItem.class);
            } else
            {
                // Unknown types, for example "podcast", fall back to the base DetailedItem, so
                // only its fields are filled.
                item = context.deserialize(dataElem, DetailedItem.class);
            }
            result.setData(item);
        }

        return result;
    }
}
