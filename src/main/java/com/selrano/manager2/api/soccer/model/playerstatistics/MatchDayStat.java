/*
 * A player's figures for one match day: cumulative and current scores, value rank and pick count,
 * all fixed by the constructor, plus a popularity value that is set afterwards.
 */
package com.selrano.manager2.api.soccer.model.playerstatistics;

import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;

public class MatchDayStat {

  /**
   * Not a constructor argument, so it stays 0 until setPopularity is called.
   */
  private int popularity;

  private MatchDay matchDay;

  private MatchDayScore cumulativeScore;

  private MatchDayScore currentScore;

  private int bestValueRank;

  private int pickCount;

  /**
   * Takes every field except popularity; callers that need popularity must set it separately.
   */
  public MatchDayStat(MatchDay matchDay, MatchDayScore cumulativeScore,
                      MatchDayScore currentScore, int bestValueRank, int pickCount) {
    this.matchDay = matchDay;
    this.cumulativeScore = cumulativeScore;
    this.currentScore = currentScore;
    this.bestValueRank = bestValueRank;
    this.pickCount = pickCount;
  }

  public int getBestValueRank() {
    return bestValueRank;
  }

  public MatchDay getMatchDay() {
    return matchDay;
  }

  public int getPickCount() {
    return pickCount;
  }

  public int getPopularity() {
    return popularity;
  }

  public void setPopularity(int popularity) {
    this.popularity = popularity;
  }
}
