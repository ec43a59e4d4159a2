/*
 * One transfer by a user: the player involved and whether it was a buy or a sell.
 */
package com.selrano.manager2.api.soccer.model.user;

import com.selrano.manager2.api.soccer.model.player.Player;

public class Transaction {

  private Player player;

  private TransferType type;

  public Player getPlayer() {
    return player;
  }

  public TransferType getType() {
    return type;
  }
}
