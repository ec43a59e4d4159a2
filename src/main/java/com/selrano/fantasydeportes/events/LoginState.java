package com.selrano.fantasydeportes.events;

/**
 * Used for signaling start/stop of login procedure.
 */
public enum LoginState {
    LOGIN_START,
    LOGIN_STOP
}
