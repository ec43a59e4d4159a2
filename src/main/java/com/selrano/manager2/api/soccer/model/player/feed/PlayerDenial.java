/*
 * Holds why a player action was refused: an error type, plus an optional limit and position that
 * only the wider constructors fill in.
 */
package com.selrano.manager2.api.soccer.model.player.feed;

import com.selrano.manager2.api.soccer.model.player.PlayerError;
import com.selrano.manager2.api.soccer.model.player.Position;

public class PlayerDenial {

  private PlayerError type;
  private int max;
  private Position position;

  public PlayerDenial(PlayerError type) {
    this.type = type;
    this.max = 0;
    this.position = null;
  }

  /**
   * Leaves position at its default null, the same as the one-argument form.
   */
  public PlayerDenial(PlayerError type, int max) {
    this.type = type;
    this.max = max;
  }

  public PlayerDenial(PlayerError type, int max, Position position) {
    this.type = type;
    this.max = max;
    this.position = position;
  }

  /**
   * Maps the reason text through PlayerError.getReason, then delegates to the one-argument
   * constructor, so max is 0 and position is null.
   */
  public PlayerDenial(String reason) {
    this(PlayerError.getReason(reason));
  }

  public int getMax() {
    return max;
  }

  public Position getPosition() {
    return position;
  }

  public PlayerError getType() {
    return type;
  }

}
