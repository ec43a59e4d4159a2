/*
 * Top-level wrapper holding one Profile.
 */
package com.selrano.manager2.api.soccer.model.user.feed;

import com.selrano.manager2.api.soccer.model.user.Profile;

public class ProfileResponse {

  private Profile profile;

  public Profile getProfile() {
    return profile;
  }

}
