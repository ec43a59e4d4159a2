/*
 * Read-only set of filter choices: selectable match days, positions and teams. Positions refuses
 * duplicates when filled through its add methods, so the selectable positions can hold each
 * position at most once.
 */
package com.selrano.manager2.api.soccer.model.matchdaystatistics.feed;

import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;
import com.selrano.manager2.api.soccer.model.player.BaseTeam;
import com.selrano.manager2.api.soccer.model.player.Positions;

import java.util.List;

public class FilterData {

    private List<MatchDay> selectableMatchdays;
    private Positions selectablePositions;
    private List<BaseTeam> selectableTeams;

    public List<MatchDay> getSelectableMatchdays() {
        return selectableMatchdays;
    }

    public Positions getSelectablePositions() {
        return selectablePositions;
    }

    public List<BaseTeam> getSelectableTeams() {
        return selectableTeams;
    }

}
