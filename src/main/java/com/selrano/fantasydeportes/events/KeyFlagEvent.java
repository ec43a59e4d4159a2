package com.selrano.fantasydeportes.events;

public class KeyFlagEvent {
    private String key;
    private boolean flag;

    /**
     * The target argument is stored as the key.
     */
    public KeyFlagEvent(String target, boolean flag) {
        this.key = target;
        this.flag = flag;
    }
}
