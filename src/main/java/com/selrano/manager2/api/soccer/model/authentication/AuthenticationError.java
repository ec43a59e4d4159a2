/*
 * Carries an authentication failure's title and description, read-only, as the class itself never
 * assigns either field.
 */
package com.selrano.manager2.api.soccer.model.authentication;

public class AuthenticationError {
    private String error;
    private String errorDescription;

    public String getDescription() { return errorDescription; }
    public String getTitle() { return error; }
}
