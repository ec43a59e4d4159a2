/*
 * Fetches news content from the signed feed service. getTeaserFeed loads the custom feed named by
 * the friendly-key resource, and getDetailedItem loads one item from a path the caller gives. Both
 * build and fetch through AbstractRepository and return null when the fetch fails or the status is
 * unsuccessful. Detail parsing relies on two custom deserializers: one for the polymorphic items
 * and one for article parts.
 */
package com.selrano.repository.content;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Request;
import com.selrano.deserializer.ArticlePartDeserializer;
import com.selrano.deserializer.DetailFeedDeserializer;
import com.selrano.model.newsfeed.DetailFeedResponse;
import com.selrano.model.newsfeed.DetailedItem;
import com.selrano.model.newsfeed.TeaserFeed;
import com.selrano.model.newsfeed.TeaserFeedResponse;
import com.selrano.model.newsfeed.article.ArticlePart;
import com.selrano.repository.AbstractRepository;
import com.selrano.resource.StringResources;

public class ContentRepository extends AbstractRepository
{
    private String friendlyKey;

    public ContentRepository(Context context)
    {
        super(context);
        Resources res = context.getResources();
        friendlyKey = res.getString(StringResources.selrano_friendly_key);
    }

    public TeaserFeed getTeaserFeed()
    {
        Log.d("ContentRepository", "getTeaserContent");

        // The friendly key is appended unchanged and set as an encoded path, so it must already be
        // valid in encoded form.
        String path = "/feed/custom/" + friendlyKey;
        Request request = buildRequest(path);
        String content = fetch(request);
        TeaserFeed result = null;
        if(content != null)
        {
            Gson gson = (new GsonBuilder()).setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();
            TeaserFeedResponse response = gson.fromJson(content, TeaserFeedResponse.class);
            if(response.isSuccess())
            {
                result = response.getData();
            } else
            {
                Log.w("ContentRepository", "Invalid response status: " + response.getStatus() + "  " + content);
            }
        }

        return result;
    }

    public DetailedItem getDetailedItem(String path)
    {
        Log.d("ContentRepository", "getDetailedItem " + path);

        // The caller's path is signed and set as the encoded URL path unchanged.
        Request request = buildRequest(path);
        String content = fetch(request);
        DetailedItem result = null;
        if(content != null)
        {
            // DetailFeedDeserializer picks the item subclass, and the context applies
            // ArticlePartDeserializer to any ArticlePart values inside the item.
            Gson gson = (new GsonBuilder())
                    .registerTypeAdapter(DetailFeedResponse.class, new DetailFeedDeserializer())
                    .registerTypeAdapter(ArticlePart.class, new ArticlePartDeserializer())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").create();
            DetailFeedResponse response = gson.fromJson(content, DetailFeedResponse.class);

            if(response.isSuccess())
            {
                result = response.getData();
            } else
            {
                Log.w("ContentRepository", "Invalid response status: " + response.getStatus());
            }
        }

        return result;
    }
}
