/*
 * Team reference whose uid, team code and eliminated flag are fixed by the constructor, because
 * the class offers only getters.
 */
package com.selrano.manager2.api.soccer.model.player;

public class BaseTeam {

    private String teamCode;
    private String uid;
    private boolean eliminated;

    /**
     * Takes the uid first and then the team code, which is not the order the fields are declared
     * in.
     */
    public BaseTeam(String uid, String teamCode, boolean eliminated) {
        this.uid = uid;
        this.teamCode = teamCode;
        this.eliminated = eliminated;
     }

    public String getTeamCode() {
        return teamCode;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEliminated() {
        return eliminated;
    }

}
