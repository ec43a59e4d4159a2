package com.selrano.manager2.api.soccer.json.lineup;

import com.google.a.t;
import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.google.a.z;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupError;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupErrorList;

import java.lang.reflect.Type;

public class LineupErrorListDeserializer implements v {


    /**
     * Returns null when the input fails the first check or has no items key. An empty items list
     * gives an empty LineupErrorList, not null.
     */
    public LineupErrorList deserialize(w json, Type typeOfT, u context) {

        if (json.h()) {
            z jsonObject = json.k();
            if (jsonObject.a("items")) {
                t jsonArray = jsonObject.d("items");
                LineupErrorList errorList = new LineupErrorList();
                // This per-element check differs from the one the other list deserializers use;
                // elements that fail it are skipped.
                for(w pErrorElement : jsonArray){
                    if(pErrorElement.i()){
                        errorList.add((LineupError) context.a(pErrorElement, LineupError.class));
                    }
                }
                return errorList;
            }
        }

        return null;
    }

    @Override
    public Object b(w json, Type typeOfT, u context) {
        return deserialize(json, typeOfT, context);
    }
}
