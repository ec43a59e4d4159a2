/*
 * Carries the registration form values, plus the fragment that produced them, to a
 * RegistrationTask, which accepts exactly one such object.
 */
package com.selrano.fantasydeportes.fragment;

class RegistrationParams {
    public String email;
    public String password;
    public String username;
    public String birthdate;
    final RegisterFragment fragment;

    public RegistrationParams(RegisterFragment fragment, String email, String password, String username, String birthdate) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
        this.username = username;
        this.birthdate = birthdate;
    }
}
