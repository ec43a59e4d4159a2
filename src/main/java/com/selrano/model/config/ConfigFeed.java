/*
 * Configuration document: identifying text fields, an image map, a time-to-live, and nested
 * settings objects for app version, two ad setups and custom values, all read-only through
 * getters.
 */
package com.selrano.model.config;

import java.util.Map;

@SuppressWarnings("unused")
public class ConfigFeed {

  private String identifier;
  private String description;
  private String type;
  private String title;
  /**
   * Exposed through getImages, so the getter name differs from the field name.
   */
  private Map<String, String> image;
  /**
   * A primitive, so it reads as 0 when no value is set.
   */
  private int ttl;
  private AppVersionInfo appVersionInfo;
  private DoubleClickSettings doubleClickSettings;
  private FreewheelSettings freewheelSettings;
  private CustomSettings customSettings;

  public AppVersionInfo getAppVersionInfo() {
    return appVersionInfo;
  }

  public CustomSettings getCustomSettings() {
    return customSettings;
  }

  public String getDescription() {
    return description;
  }

  public DoubleClickSettings getDoubleClickSettings() {
    return doubleClickSettings;
  }

  public FreewheelSettings getFreewheelSettings() {
    return freewheelSettings;
  }

  public String getIdentifier() {
    return identifier;
  }

  public Map<String, String> getImages() {
    return image;
  }

  public String getTitle() {
    return title;
  }

  public int getTtl() {
    return ttl;
  }

  public String getType() {
    return type;
  }

}
