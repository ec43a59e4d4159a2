/*
 * Lists a user's match days, each carrying its own transactions.
 */
package com.selrano.manager2.api.soccer.model.user;

import java.util.List;

public class ProfileHistory {

  private List<UserMatchDayContainer> matchDays;

  public List<UserMatchDayContainer> getMatchDays() {
    return matchDays;
  }

}
