/*
 * Read-only holder for one match day, giving its name, its uid, and whether it is the current one
 * or has already passed.
 */
package com.selrano.manager2.api.soccer.model.matchdaystatistics;

public class MatchDay {

    private String name;

    private boolean active;
    private boolean current;
    private String uid;

    private boolean passed;

    public String getName(){
        return name;
    }

    public String getUid(){
        return uid;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isPassed() {
        return passed;
    }

}
