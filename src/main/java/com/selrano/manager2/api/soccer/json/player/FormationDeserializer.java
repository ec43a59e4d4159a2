/*
 * Wraps a JSON element's string value in a Formation, returning null when the element reference is
 * null.
 */
package com.selrano.manager2.api.soccer.json.player;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.selrano.manager2.api.soccer.model.lineup.Formation;

import java.lang.reflect.Type;

public class FormationDeserializer implements JsonDeserializer {

    public Formation deserialize(final JsonElement json
            , final Type typeOfT, final JsonDeserializationContext context) {
        Formation formation = null;
        // A null reference yields null rather than a Formation, and any other element must be
        // readable as a string.
        if (json!=null){
        formation = new Formation(json.getAsString());
        }
        return formation;
    }


}
