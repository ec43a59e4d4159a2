/*
 * Read-only row that pairs a Player with its Scores, an int transfer value and a best-value rank.
 */
package com.selrano.manager2.api.soccer.model.matchdaystatistics;

import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Scores;

public class Statistic {

    private int bestValueRank;
    /**
     * Held as an int here, while Player keeps its own transfer value as a long.
     */
    private int transferValue;

    private Player player;
    private Scores scores;

    public int getBestValueRank() {
        return bestValueRank;
    }

    public Player getPlayer() {
        return player;
    }

    public Scores getScores() {
        return scores;
    }

    public int getTransferValue() {
        return transferValue;
    }

}
