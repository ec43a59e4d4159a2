/*
 * Pairs a status string with the ConfigFeed payload.
 */
package com.selrano.model.config;

@SuppressWarnings("unused")
public class ConfigFeedResponse {

  private String status;
  private ConfigFeed data;

  public ConfigFeed getData() {
    return data;
  }

  public String getStatus() {
    return status;
  }

  /**
   * Compares with the literal as receiver, so a null status gives false, and "SUCCESS" or
   * "Success" give true.
   */
  public boolean isSuccess() {
    return "success".equalsIgnoreCase(status);
  }
}
