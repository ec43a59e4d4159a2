/*
 * Background task that changes a lineup's formation on the server and caches the resulting lineup
 * through LineupLoader.cacheLineup.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import java.io.IOException;

class UpdateFormationTask extends LoaderTask {
    final LineupLoader loader;
    final String lineupId;
    final String formation;

    UpdateFormationTask(LineupLoader loader, String lineupId, String formation) {
        super(loader);
        this.loader = loader;
        this.lineupId = lineupId;
        this.formation = formation;
    }

    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        LineupDefaultResponse response = loader.lineupClient.updateFormation(lineupId, loader.session.getAppTokenValue(), formation);

        // Only a change with no errors is followed by auto-complete, and then the auto-complete
        // result is cached instead. An error response is cached as returned, so subscribers
        // receive its errors in the LineupResult.
        if (response.getErrors().isEmpty()) {
            response = loader.lineupClient.autocomplete(lineupId, loader.session.getAppTokenValue());
        }
        loader.cacheLineup(lineupId, response);
    }
}
