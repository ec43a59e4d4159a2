/*
 * One scoring entry: a score type, its factor and the points it produced, exposed read-only
 * through getters.
 */
package com.selrano.manager2.api.soccer.model.playerstatistics;

import com.selrano.manager2.api.soccer.model.player.ScoreType;

public class MatchDayScoreDetail {

  private int factor;

  private int points;

  private ScoreType type;

  public int getFactor() {
    return factor;
  }

  public int getPoints() {
    return points;
  }

  public ScoreType getType() {
    return type;
  }

}
