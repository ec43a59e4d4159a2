/*
 * Pairs one match day with the transactions a user made on it.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.selrano.manager2.api.soccer.model.matchdaystatistics.MatchDay;

import java.util.Collections;
import java.util.List;

public class UserMatchDayContainer {

  private MatchDay matchDay;

  /**
   * Empty immutable default, so callers can iterate getTransactions without a null check when no
   * list is supplied.
   */
  private List<Transaction> transactions = Collections.emptyList();

  public MatchDay getMatchDay() {
    return matchDay;
  }

  public List<Transaction> getTransactions() {
    return transactions;
  }

}
