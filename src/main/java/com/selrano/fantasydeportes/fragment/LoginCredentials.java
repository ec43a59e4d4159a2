/*
 * Carries the email and password read from the login form to LoginTask as a single parameter.
 */
package com.selrano.fantasydeportes.fragment;

class LoginCredentials {
    final LoginFragment fragment;

    public String email;
    public String password;

    public LoginCredentials(LoginFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }
}
