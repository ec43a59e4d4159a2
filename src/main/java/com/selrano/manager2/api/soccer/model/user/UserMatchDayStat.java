/*
 * A user's result for one match day: current and cumulative scores and the ranking.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;

public class UserMatchDayStat {

  private int cumulativeScore;

  private int currentScore;

  private MatchDay matchDay;

  private int ranking;

  /**
   * Sets all four fields; with no setters, an instance keeps these values for its lifetime.
   */
  public UserMatchDayStat(MatchDay matchDay, int cumulativeScore, int currentScore, int ranking) {
    this.matchDay = matchDay;
    this.cumulativeScore = cumulativeScore;
    this.currentScore = currentScore;
    this.ranking = ranking;
  }

  public int getCumulativeScore() {
    return cumulativeScore;
  }

  public int getCurrentScore() {
    return currentScore;
  }

  public MatchDay getMatchDay() {
    return matchDay;
  }

  public int getRanking() {
    return ranking;
  }

}
