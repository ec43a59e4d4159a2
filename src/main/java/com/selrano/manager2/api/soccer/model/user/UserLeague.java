/*
 * Summary of one league as seen by a user: creator, member count, name, the user's rank and a list
 * of top members.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.selrano.manager2.api.soccer.model.league.LeagueMember;

import java.util.Collections;
import java.util.List;

public class UserLeague {

  private LeagueMember creator;

  private int members;

  private String name;

  private int userRank;

  /**
   * Defaults to an immutable empty list, so getTopMembers returns empty rather than null when
   * nothing replaces it; adding to that default throws UnsupportedOperationException.
   */
  private List<LeagueMember> topMembers = Collections.emptyList();

  public LeagueMember getCreator() {
    return creator;
  }

  public int getMembers() {
    return members;
  }

  public String getName() {
    return name;
  }

  public List<LeagueMember> getTopMembers() {
    return topMembers;
  }

  public int getUserRank() {
    return userRank;
  }

}
