/*
 * Groups a match day's total points with the per-type details behind them.
 */
package com.selrano.manager2.api.soccer.model.playerstatistics;

import java.util.List;

public class MatchDayScore {

  private int points;
  private List<MatchDayScoreDetail> scoringDetails;
}
