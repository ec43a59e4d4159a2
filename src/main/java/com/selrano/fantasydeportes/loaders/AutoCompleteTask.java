/*
 * Background task that asks the lineup service to auto-complete a lineup with the session's app
 * token, then caches the returned lineup through the loader, which stores it in UserSession and
 * posts a LineupResult.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import java.io.IOException;

class AutoCompleteTask extends LoaderTask {
    final LineupLoader loader;
    final String lineupId;

    AutoCompleteTask(LineupLoader loader, String lineupId) {
        super(loader);
        this.loader = loader;
        this.lineupId = lineupId;
    }

    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        LineupDefaultResponse response = loader.lineupClient.autocomplete(lineupId, loader.session.getAppTokenValue());
        loader.cacheLineup(lineupId, response);
    }
}
