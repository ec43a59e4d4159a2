/*
 * Settings for a second ad setup: a server URL, a site section, production and test variants of
 * network IDs and profiles, and a nested ExtraSettings holding per-device site sections.
 */
package com.selrano.model.config;

@SuppressWarnings("unused")
public class FreewheelSettings {

  private String serverUrl;
  private String siteSectionId;
  /**
   * Each Prod field has a Test twin; choosing between them is left to callers.
   */
  private String videoAssetNetworkIdProd;
  private String videoAssetNetworkIdTest;
  private String mrmNetworkIdTest;
  private String mrmNetworkIdProd;
  private String mrmProfileProd;
  private String mrmProfileTest;
  /**
   * Nested object reached through getExtraSettings; it is null when not provided.
   */
  private ExtraSettings extraSettings;

  public ExtraSettings getExtraSettings() {
    return extraSettings;
  }

  public String getMrmNetworkIdTest() {
    return mrmNetworkIdTest;
  }

  public String getMrmNetworkIdProd() {
    return mrmNetworkIdProd;
  }

  public String getMrmProfileProd() {
    return mrmProfileProd;
  }

  public String getMrmProfileTest() {
    return mrmProfileTest;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public String getSiteSectionId() {
    return siteSectionId;
  }

  public String getVideoAssetNetworkIdProd() {
    return videoAssetNetworkIdProd;
  }

  public String getVideoAssetNetworkIdTest() {
    return videoAssetNetworkIdTest;
  }
}
