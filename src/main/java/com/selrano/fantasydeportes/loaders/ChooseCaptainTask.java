/*
 * Background task that sets the given player as captain of a lineup on the server, then hands the
 * returned lineup to cacheLineup, which stores it in UserSession and posts a LineupResult. Retries
 * and the loading overlay come from LoaderTask.run.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import java.io.IOException;

class ChooseCaptainTask extends LoaderTask {
    final LineupLoader loader;
    final String lineupId;
    final String playerId;

    ChooseCaptainTask(LineupLoader loader, String lineupId, String playerId) {
        super(loader);
        this.loader = loader;
        this.lineupId = lineupId;
        this.playerId = playerId;
    }

    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        LineupDefaultResponse response = loader.lineupClient.chooseCaptain(lineupId, loader.session.getAppTokenValue(), playerId);
        loader.cacheLineup(lineupId, response);
    }
}
