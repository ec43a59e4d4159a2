/*
 * Basic user identity and display data: uid, name, avatar URL, join time as text, and a scored
 * flag.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.google.gson.annotations.SerializedName;

public class User {

  private String avatarImageUrl;

  private String joinedAt;

  private String name;

  /**
   * Gson fills this from the JSON key is_scored; being a Boolean, it stays null when that key is
   * absent.
   */
  @SerializedName("is_scored")
  private Boolean scored;

  private String uid;

  public String getAvatarImageUrl() {
    return avatarImageUrl;
  }

  public String getJoinedAt() {
    return joinedAt;
  }

  public String getName() {
    return name;
  }

  public Boolean getScored() {
    return scored;
  }

  public String getUid() {
    return uid;
  }
}
