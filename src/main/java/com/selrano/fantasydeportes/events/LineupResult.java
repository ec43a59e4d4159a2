/*
 * Posted by LineupLoader.cacheLineup right after a lineup response is stored in the session,
 * pairing that response with the lineup uid it was cached under.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.manager2.api.soccer.model.lineup.feed.LineupDefaultResponse;

public class LineupResult {
    private String lineupId;
    private LineupDefaultResponse response;

    public LineupResult(String lineupId, LineupDefaultResponse response) {
        this.lineupId = lineupId;
        this.response = response;
    }

    public String getLineupId() {
        return lineupId;
    }

    public LineupDefaultResponse getResponse() {
        return response;
    }
}
