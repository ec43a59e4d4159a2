/*
 * Custom values kept as strings and parsed on each read.
 */
package com.selrano.model.config;

@SuppressWarnings("unused")
public class CustomSettings {

  private String slideshowSlidesBeforeAd;
  private String slideshowAdTtl;
  private String uatMode;

  /**
   * Parses on every call; a null or non-numeric value throws instead of returning a default.
   */
  public float getSlideShowAdTtl() {
    return Float.valueOf(slideshowAdTtl);
  }

  /**
   * "3" gives 3, while null or "3.5" throws NumberFormatException.
   */
  public int getSlideshowSlidesBeforeAd() {
    return Integer.valueOf(slideshowSlidesBeforeAd);
  }

  /**
   * Checks null first, so a missing value is false; "TRUE" counts as true.
   */
  public boolean isUatMode() {
    return null != uatMode && uatMode.equalsIgnoreCase("true");
  }
}
