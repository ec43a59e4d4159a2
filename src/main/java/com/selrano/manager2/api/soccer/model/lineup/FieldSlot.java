/*
 * Describes one place in the lineup: its position, captain, usable, removable and sell flags, the
 * substitute's identifier, its scores and the player in it, if any. getPositionScore asks the
 * slot's Scores for the value of the slot's own position.
 */
package com.selrano.manager2.api.soccer.model.lineup;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.Position;
import com.selrano.manager2.api.soccer.model.player.Scores;

public class FieldSlot {
    private Position position;
    private boolean captain, usable, removable;
    @SerializedName("marked_to_sell")
    private boolean markedToSell;
    @SerializedName("substituted_by")
    private String substitute;
    private Scores scores;
    private Player player;
    /**
     * Only the default 0 is ever set by this class; no constructor takes an index.
     */
    private int index;

    /**
     * Gson uses a no-argument constructor when present and then overwrites the fields found in the
     * JSON.
     */
    public FieldSlot() {
        scores = null;
        player = null;
        index = 0;
    }

    /**
     * Builds an empty slot: no player, not removable, no substitute, while markedToSell stays
     * false and index zero.
     */
    public FieldSlot(Position position, boolean captain, boolean usable, Scores scores) {
        this.position = position;
        this.captain = captain;
        this.usable = usable;
        this.scores = scores;
        player = null;
        removable = false;
        substitute = null;
    }

    /**
     * Form for an occupied slot; markedToSell and index still keep their defaults.
     */
    public FieldSlot(Position position, boolean captain, boolean usable, Scores scores,
                     Player player, boolean removable, String substitute) {
        this.position = position;
        this.captain = captain;
        this.usable = usable;
        this.scores = scores;
        this.player = player;
        this.removable = removable;
        this.substitute = substitute;
    }

    public Player getPlayer() {
        return player;
    }
    public Position getPosition() {
        return position;
    }
    /**
     * Looks up the score for this slot's position; scores must be non-null here, which the
     * no-argument constructor alone does not provide.
     */
    public int getPositionScore() {
        return scores.getPosition(position);
    }
    public String getSubstitute() {
        return substitute;
    }
    public Scores getScores() {
        return scores;
    }
    public int getIndex() {
        return index;
    }
    public boolean isCaptain() {
        return captain;
    }
    public boolean isMarkedToSell() {
        return markedToSell;
    }
    public boolean isRemovable() {
        return removable;
    }
    public boolean isUsable() {
        return usable;
    }
}
