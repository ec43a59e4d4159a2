/*
 * Turns a JSON array into a PlayerList by decoding each object element as a Player through the
 * Gson context. Non-array input yields null.
 */
package com.selrano.manager2.api.soccer.json.player;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.PlayerList;

import java.lang.reflect.Type;

public class PlayerListDeserializer implements JsonDeserializer {

    public PlayerList deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            final JsonArray jsonArray = json.getAsJsonArray();
            final PlayerList players = new PlayerList();

            for (final JsonElement player : jsonArray) {
                // Non-object elements are skipped, so [{...}, null, "x"] yields one player.
                if (player.isJsonObject()) {
                    players.add(context.deserialize(player, Player.class));
                }
            }

            return players;
        }

        return null;
    }


}
