/*
 * Posted by PlaceablePlayersTask with the field slot it asked about and the server's answer, so a
 * subscriber can tell which slot the placeable players belong to.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;

public class PlaceablePlayersEvent {
    private FieldSlot slot;
    private PlaceablePlayersResponse response;

    public PlaceablePlayersEvent(FieldSlot slot, PlaceablePlayersResponse response) {
        this.slot = slot;
        this.response = response;
    }

    public FieldSlot getSlot() {
        return slot;
    }

    public PlaceablePlayersResponse getResponse() {
        return response;
    }
}
