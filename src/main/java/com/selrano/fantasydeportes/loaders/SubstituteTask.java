package com.selrano.fantasydeportes.loaders;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import java.io.IOException;

class SubstituteTask extends LoaderTask {
    final LineupLoader loader;
    final FieldSlot slot;
    final String playerId;

    SubstituteTask(LineupLoader loader, FieldSlot slot, String playerId) {
        super(loader);
        this.loader = loader;
        this.slot = slot;
        this.playerId = playerId;
    }

    /**
     * An unusable slot is cleared first, then playerId is placed at the slot's index. The result
     * is cached under the primary stat uid, not under playerId.
     */
    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        String currentStatUid = UserSession.getInstance().getPrimaryStatUid();

        if (!slot.isUsable()) {
            loader.lineupClient.removeFromField(currentStatUid, loader.session.getAppTokenValue(), slot.getIndex());
        }

        LineupDefaultResponse response = loader.lineupClient.placeOnField(UserSession.getInstance().getPrimaryStatUid(), loader.session.getAppTokenValue(), playerId, slot.getIndex());

        loader.cacheLineup(currentStatUid, response);
    }
}
