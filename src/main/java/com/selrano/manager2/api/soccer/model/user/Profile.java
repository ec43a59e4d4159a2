/*
 * A user's profile: the user, their leagues and their match-day stats.
 */
package com.selrano.manager2.api.soccer.model.user;

import java.util.Collections;
import java.util.List;

public class Profile {

  private User about;

  /**
   * Starts as an immutable empty list, so getLeagues returns an empty list rather than null when
   * nothing replaces it; stats has no such default.
   */
  private List<UserLeague> leagues = Collections.emptyList();

  private List<UserMatchDayStat> stats;

  public User getAbout() {
    return about;
  }

  public List<UserLeague> getLeagues() {
    return leagues;
  }

  public List<UserMatchDayStat> getStats() {
    return stats;
  }

}
