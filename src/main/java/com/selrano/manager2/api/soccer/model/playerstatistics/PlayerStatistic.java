/*
 * Ties a player to a list of per-match-day stats and a transfer value; getStats hands back the
 * held list reference itself, so changes made through it show here.
 */
package com.selrano.manager2.api.soccer.model.playerstatistics;

import com.selrano.manager2.api.soccer.model.player.Player;

import java.util.List;

public class PlayerStatistic {

  private Player player;

  private List<MatchDayStat> stats;

  private int transferValue;

  public Player getPlayer() {
    return player;
  }

  public List<MatchDayStat> getStats() {
    return stats;
  }

  public int getTransferValue() {
    return transferValue;
  }
}
