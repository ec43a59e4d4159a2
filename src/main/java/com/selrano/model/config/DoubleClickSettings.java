/*
 * Production and test network codes for one ad setup, returned as stored.
 */
package com.selrano.model.config;

@SuppressWarnings("unused")
public class DoubleClickSettings {

  private String networkCodeProd;
  private String networkCodeTest;

  public String getNetworkCodeProd() {
    return networkCodeProd;
  }

  public String getNetworkCodeTest() {
    return networkCodeTest;
  }
}
