/*
 * Wraps a LoginState; the constructor rejects null, so getState never returns null.
 */
package com.selrano.fantasydeportes.events;

public class LoginStateEvent {
    private LoginState state;

    public LoginStateEvent(LoginState state) {
        if (state == null) throw new IllegalArgumentException("Login/Register UI state cannot be null");
        this.state = state;
    }

    public LoginState getState() {
        return state;
    }
}
