/*
 * Top-level wrapper holding a ProfileHistory, read through getProfileHistory.
 */
package com.selrano.manager2.api.soccer.model.user.feed;

import com.selrano.manager2.api.soccer.model.user.ProfileHistory;

public class ProfileHistoryResponse {

  private ProfileHistory profileHistory;

  public ProfileHistory getProfileHistory() {
    return profileHistory;
  }

}
