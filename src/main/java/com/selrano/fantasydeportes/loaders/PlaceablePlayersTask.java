/*
 * Background task that asks the lineup service which players may be placed in a given field slot,
 * identified to the server by the slot's index.
 */
package com.selrano.fantasydeportes.loaders;

import de.greenrobot.event.EventBus;
import com.selrano.fantasydeportes.events.PlaceablePlayersEvent;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.PlaceablePlayersResponse;

import java.io.IOException;

class PlaceablePlayersTask extends LoaderTask {
    final LineupLoader loader;
    final String lineupId;
    final FieldSlot slot;

    PlaceablePlayersTask(LineupLoader loader, String lineupId, FieldSlot slot) {
        super(loader);
        this.loader = loader;
        this.lineupId = lineupId;
        this.slot = slot;
    }

    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        PlaceablePlayersResponse response = loader.lineupClient.placeablePlayersForSlot(lineupId, loader.session.getAppTokenValue(), slot.getIndex());
        // The answer is posted as a PlaceablePlayersEvent carrying the slot object; unlike the
        // lineup tasks, nothing is cached in the session.
        EventBus.getDefault().post(new PlaceablePlayersEvent(slot, response));
    }
}
