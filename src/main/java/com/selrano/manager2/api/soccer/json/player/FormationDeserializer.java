package com.selrano.manager2.api.soccer.json.player;

import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.selrano.manager2.api.soccer.model.lineup.Formation;

import java.lang.reflect.Type;

public class FormationDeserializer implements v {

    /**
     * Null input yields a null Formation instead of throwing; any other input goes straight to the
     * Formation constructor.
     */
    public Formation deserialize(final w json
            , final Type typeOfT, final u context) {
        Formation formation = null;
        if (json!=null){
        formation = new Formation(json.b());
        }
        return formation;
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }

}
