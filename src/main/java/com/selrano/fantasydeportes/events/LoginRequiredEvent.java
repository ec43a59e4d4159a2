/*
 * Signals whether a login is needed. The no-argument form means false, and LoaderTask posts it
 * with true after authentication fails.
 */
package com.selrano.fantasydeportes.events;

public class LoginRequiredEvent {
    private boolean requiresLogin = false;

    public LoginRequiredEvent() {
    }

    public LoginRequiredEvent(boolean requiresLogin) {
        this.requiresLogin = requiresLogin;
    }

    public boolean getRequiresLogin() {
        return requiresLogin;
    }
}
