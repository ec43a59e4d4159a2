/*
 * Background task that loads a lineup through the lineup service's init call, records its id as
 * the selected stat uid, and caches the result.
 */
package com.selrano.fantasydeportes.loaders;

import com.selrano.manager2.api.soccer.repository.UnauthorizedException;
import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

import java.io.IOException;

class InitTask extends LoaderTask {
    final LineupLoader loader;
    final String lineupId;

    InitTask(LineupLoader loader, String lineupId) {
        super(loader);
        this.loader = loader;
        this.lineupId = lineupId;
    }

    @Override
    public void performRequest() throws UnauthorizedException, IOException {
        // Raised only when the task actually runs on the executor; LineupLoader.initLineup reads
        // it before queuing another init.
        loader.initRunning = true;

        LineupDefaultResponse response = loader.lineupClient.init(lineupId, loader.session.getAppToken().getValue());
        loader.session.setSelectedStatUid(lineupId);
        loader.cacheLineup(lineupId, response);
    }

    @Override
    protected void onFinished(boolean refreshed) {
        // run() calls onFinished after both success and failure, so the flag drops on either
        // outcome.
        loader.initRunning = false;
        super.onFinished(refreshed);
    }
}
