/*
 * Carries a token type and an access token, read-only, as the class itself never assigns either
 * field.
 */
package com.selrano.manager2.api.soccer.model.authentication;

public class Authorization {
    private String tokenType, accessToken;

    public String getAccessToken() {
        return accessToken;
    }
    public String getTokenType() {
        return tokenType;
    }
}
