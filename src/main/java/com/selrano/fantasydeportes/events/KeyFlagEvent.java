/*
 * Pairs a string key with a boolean flag, both fixed at construction.
 */
package com.selrano.fantasydeportes.events;

public class KeyFlagEvent {
    private String key;
    private boolean flag;

    public KeyFlagEvent(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }
}
