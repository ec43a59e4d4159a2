/*
 * Pairs a ScoreType with the Scores recorded for it. Both are set once in the constructor.
 */
package com.selrano.manager2.api.soccer.model.player;

public class ScoreDetail {

    ScoreType type;
    Scores scores;

    public ScoreDetail( ScoreType type, Scores scores ) {
        this.type = type;
        this.scores = scores;
    }

    public Scores getScores() {
        return scores;
    }

    public ScoreType getType() {
        return type;
    }

}
