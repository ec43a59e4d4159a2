/*
 * Wraps a single PlayerStatistic as the top-level response object, reached through
 * getPlayerStatistic.
 */
package com.selrano.manager2.api.soccer.model.playerstatistics.feed;

import com.selrano.manager2.api.soccer.model.playerstatistics.PlayerStatistic;

public class PlayerStatisticsDefaultResponse {

  private PlayerStatistic playerStatistic;

  public PlayerStatistic getPlayerStatistic() {
    return playerStatistic;
  }
}
