package com.selrano.manager2.api.soccer.json.player;

import com.google.a.t;
import com.google.a.u;
import com.google.a.v;
import com.google.a.w;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.PlayerList;

import java.lang.reflect.Type;

public class PlayerListDeserializer implements v {

    /**
     * Input that fails the first check yields null, not an empty list. Elements that fail the
     * per-element check are skipped without notice, so the list can be shorter than the feed
     * array.
     */
    public PlayerList deserialize(final w json, final Type typeOfT, final u context) {
        if (json.g()) {
            final t jsonArray = json.l();
            final PlayerList players = new PlayerList();

            for (final w player : jsonArray) {
                if (player.h()) {
                    players.add((Player) context.a(player, Player.class));
                }
            }

            return players;
        }

        return null;
    }

    @Override
    public Object b(final w json, final Type typeOfT, final u context) {
        return deserialize(json, typeOfT, context);
    }

}
