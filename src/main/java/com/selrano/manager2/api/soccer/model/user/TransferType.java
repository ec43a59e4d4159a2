/*
 * Buy or sell; Gson's SerializedName maps the JSON strings "buy" and "sell" onto these constants.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.google.gson.annotations.SerializedName;

public enum TransferType {

  @SerializedName("sell")
  SELL("sell"),

  @SerializedName("buy")
  BUY("buy");

  private String val;

  TransferType(String val) {
    this.val = val;
  }
}
