/*
 * Wraps the result of an authentication attempt, which holds an authorization, an error, or
 * possibly neither.
 */
package com.selrano.manager2.api.soccer.model.authentication.feed;

import com.selrano.manager2.api.soccer.model.authentication.AuthenticationError;
import com.selrano.manager2.api.soccer.model.authentication.Authorization;

public class AuthenticationResponse {
    private Authorization authorization;
    private AuthenticationError error;

    public Authorization getAuthorization() {
        return authorization;
    }
    public AuthenticationError getError() {
        return error;
    }
    /**
     * Both checks are needed: a missing error alone is not enough, so a response with neither an
     * error nor an authorization counts as a failure.
     */
    public boolean isSuccess() {
        return error == null && authorization != null;
    }
}
