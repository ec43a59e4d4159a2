/*
 * List of ScoreDetail entries that can be searched by ScoreType. The String overloads first map
 * the code through ScoreType.getType.
 */
package com.selrano.manager2.api.soccer.model.player;

import java.util.ArrayList;

public class ScoreDetailList extends ArrayList<ScoreDetail> {

    /**
     * Returns the scores of the first entry with that type. A null type, an unknown code or no
     * match gives null, and an entry with a null type throws.
     */
    public Scores get( ScoreType scoreType ) {
        if (scoreType != null) {
            for (ScoreDetail scoreDetail : this) {
                if (scoreDetail.getType().equals(scoreType)) {
                    return scoreDetail.getScores();
                }
            }
        }
        return null;
    }

    public Scores get( String scoreTypeVal ) {
        return get(ScoreType.getType(scoreTypeVal));
    }

    public boolean has( ScoreType scoreType ) {
        if (scoreType != null) {
            for (ScoreDetail scoreDetail : this) {
                if (scoreDetail.getType().equals(scoreType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean has( String scoreTypeVal ) {
        return has(ScoreType.getType(scoreTypeVal));
    }

}
