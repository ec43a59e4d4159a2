/*
 * Collects the primitive entries of an object's items array into a LineupErrorList, decoding each
 * as a LineupError through the Gson context. Input that is not an object, or that has no items
 * key, yields null instead of an exception.
 */
package com.selrano.manager2.api.soccer.json.lineup;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupError;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupErrorList;

import java.lang.reflect.Type;

public class LineupErrorListDeserializer implements JsonDeserializer {


    public LineupErrorList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            if (jsonObject.has("items")) {
                JsonArray jsonArray = jsonObject.getAsJsonArray("items");
                LineupErrorList errorList = new LineupErrorList();
                for(JsonElement errorElement : jsonArray){
                    // Only primitives are kept and object or array entries are dropped, so an
                    // items array made only of objects gives an empty list.
                    if(errorElement.isJsonPrimitive()){
                        errorList.add(context.deserialize(errorElement, LineupError.class));
                    }
                }
                return errorList;
            }
        }

        return null;
    }

}
