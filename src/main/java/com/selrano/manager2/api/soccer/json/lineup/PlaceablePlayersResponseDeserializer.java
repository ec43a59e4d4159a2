/*
 * Builds a PlaceablePlayersResponse from either of two feed shapes. The first is a wrapper whose
 * placeable_players object is handed back to the Gson context as a PlaceablePlayersResponse. The
 * second is a flat object whose from_field array becomes a PlayerList and whose from_bench array
 * becomes BenchSeats wrapped in a Bench. Non-object input raises a JsonParseException.
 */
package com.selrano.manager2.api.soccer.json.lineup;

import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrano.manager2.api.soccer.model.lineup.Bench;
import com.selrano.manager2.api.soccer.model.lineup.BenchSeat;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;
import com.selrano.manager2.api.soccer.model.player.PlayerList;

import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Deserializes a place able Player response
 * if the feed contains a "placeable_players" field, this field is taken as the list
 * if not the following feed format is handled:
 * "from_field":[], "from_bench":[]
 *
 */
public class PlaceablePlayersResponseDeserializer implements JsonDeserializer {

    public PlaceablePlayersResponse deserialize(
            final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        if(json.isJsonObject()) {

            final JsonObject jsonObject = json.getAsJsonObject();

            PlaceablePlayersResponse result;
            // The wrapper check comes first, so an object carrying both placeable_players and
            // from_field is decoded only from the wrapper.
            if(jsonObject.has("placeable_players")) {
                //this is coming from the player placement feed
                final JsonObject placeablePlayersField = jsonObject.getAsJsonObject("placeable_players");
                // Whatever adapter is registered for PlaceablePlayersResponse decodes the inner
                // object. If it is this class, the inner object re-enters here and, lacking
                // placeable_players, takes the flat path.
                result = context.deserialize(placeablePlayersField, PlaceablePlayersResponse.class);

            } else {

                final PlayerList fromField = context.deserialize(jsonObject.getAsJsonArray("from_field"), PlayerList.class);
                final BenchSeat[] fromBench = context.deserialize(jsonObject.getAsJsonArray("from_bench"), BenchSeat[].class);
                Bench bench = new Bench(Arrays.asList(fromBench));
                result = new PlaceablePlayersResponse(fromField, bench);
            }

            return result;
        }

        throw new JsonParseException("Json read was not an jsonObject: Parsing didnt match Parsing http://docs.example/api/lineup.html#o-team");

    }


}
