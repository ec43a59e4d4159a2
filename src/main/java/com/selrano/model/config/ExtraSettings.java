/*
 * Separate site-section strings for phone and tablet layouts, read through plain getters.
 */
package com.selrano.model.config;

@SuppressWarnings("unused")
public class ExtraSettings {

  private String siteSectionPhone;
  private String siteSectionTablet;

  public String getSiteSectionPhone() {
    return siteSectionPhone;
  }

  public String getSiteSectionTablet() {
    return siteSectionTablet;
  }
}
