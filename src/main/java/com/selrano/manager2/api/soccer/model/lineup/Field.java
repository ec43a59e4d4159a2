/*
 * Represents a team's lineup on the field: slots read from JSON, plus the captain, total scores,
 * current formation and every formation with whether it may be chosen. The player list is derived
 * from the slots on first use and then reused, so find, isEmpty and isFull all work on that cached
 * list. The cache is built once and never refreshed by this class.
 */
package com.selrano.manager2.api.soccer.model.lineup;

import com.google.gson.annotations.SerializedName;
import com.selrano.manager2.api.soccer.model.player.Player;
import com.selrano.manager2.api.soccer.model.player.PlayerList;

import java.util.ArrayList;
import java.util.List;

public class Field {
    /**
     * Player count of a full lineup; isFull compares against it exactly.
     */
    private static final short MAX_TEAM_SIZE = 11;

    private List<FieldSlot> slots;
    /**
     * Transient so Gson neither reads nor writes it; null until checkPlayers first fills it.
     */
    private transient PlayerList players;
    @SerializedName("is_interactive")
    private boolean editable;
    @SerializedName("total_scores")
    private int totalScores;
    @SerializedName("captain")
    private String captain;
    @SerializedName("formation")
    private Formation formation;
    @SerializedName("all_formations")
    private List<PossibleFormation> allFormations;

    /**
     * Gson uses a no-argument constructor when one exists, so the cache starts null here as well
     * and is built on demand.
     */
    public Field() {
        players = null;
        slots = null;
    }

    public Field(List<FieldSlot> slots, int totalScores, String captain, boolean editable) {
        this.slots = slots;
        this.totalScores = totalScores;
        this.captain = captain;
        this.editable = editable;
        players = null;
    }

    /**
     * Fills the cache only once and skips empty slots, e.g. eleven slots with nine players give a
     * nine-player list; slots must be non-null by the first call.
     */
    private void checkPlayers() {
        if (players == null) {
            players = new PlayerList();
            for (FieldSlot slot : slots) {
                if (slot.getPlayer() != null) {
                    players.add(slot.getPlayer());
                }
            }
        }
    }
    /**
     * Linear search through the cached players by uid; returns null when none matches.
     */
    public Player find(String uid) {
        for (Player player : getPlayers()) {
            if (player.getUid().equals(uid)) {
                return player;
            }
        }
        return null;
    }
    public List<PossibleFormation> getAllFormations() {
        return allFormations;
    }
    public String getCaptain() {
        return captain;
    }
    /**
     * Keeps only formations flagged choosable, in their original order; allFormations must be set,
     * since the loop iterates it directly.
     */
    public List<Formation> getChoosableFormations() {
        List<Formation> formations = new ArrayList<>();
        for (PossibleFormation formation : getAllFormations()) {
            if (formation.isChoosable()) {
                formations.add(formation.getFormation());
            }
        }
        return formations;
    }
    public Formation getFormation() {
        return formation;
    }
    public PlayerList getPlayers() {
        checkPlayers();
        return players;
    }
    public List<FieldSlot> getSlots() {
        return slots;
    }
    public int getTotalScores() {
        return totalScores;
    }
    public boolean hasCaptain() {
        // Treats an empty captain string as no captain; captain must be non-null here.
        return captain.length() > 0;
    }
    public boolean isEditable() {
        return editable;
    }
    /**
     * True when no slot holds a player, even if slots exist.
     */
    public boolean isEmpty() {
        return getPlayers().size() == 0;
    }
    /**
     * Counts only slots holding a player, so eleven slots with ten players give false.
     */
    public boolean isFull() {
        return getPlayers().size() == MAX_TEAM_SIZE;
    }

    /**
     * Non-static inner class pairing a formation with whether the user may choose it; no code here
     * assigns its fields.
     */
    public class PossibleFormation {
        private Formation formation;
        private boolean choosable;

        public Formation getFormation() {
            return formation;
        }
        public boolean isChoosable() {
            return choosable;
        }
    }
}
