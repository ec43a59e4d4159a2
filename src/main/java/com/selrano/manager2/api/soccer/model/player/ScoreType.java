/*
 * Kinds of score entry, each tied to a lowercase code returned by toString. getType maps a code
 * back to its constant and gives null for an unknown or null code.
 */
package com.selrano.manager2.api.soccer.model.player;

public enum ScoreType {

    CLEAN_SHEET ("clean_sheet"),
    ASSISTS ("assists"),
    SCORE_GOALS ("score_goals"),
    OWN_GOALS ("own_goals"),
    YELLOW_CARDS ("yellow_cards"),
    RED_CARDS ("red_cards"),
    PENALTY_MISSED ("penalty_missed"),
    PENALTY_SAVED ("penalty_saved"),
    GOALS_CONCEDED ("goals_conceded"),
    SAVES ("saves"),
    TIME_ON_FIELD("time_on_field");

    private String val;

    ScoreType( String val ) {
        this.val = val;
    }

    public static ScoreType getType( String val ) {
        for (ScoreType e : ScoreType.values()) {
            if (e.toString().equals(val)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Compares the argument with this constant's code, so the argument must be non-null:
     * ASSISTS.is("assists") is true.
     */
    public boolean is( String val ) {
        return val.equals(this.val);
    }

    @Override public String toString() {
        return val;
    }

}
