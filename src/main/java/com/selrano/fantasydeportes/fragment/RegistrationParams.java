package com.selrano.fantasydeportes.fragment;

/**
 * Carries the form values into RegistrationTask, which reads only the first instance it is given.
 */
class RegistrationParams {
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    final RegisterFragment fragment;

    public RegistrationParams(RegisterFragment fragment, String email, String password, String firstName, String lastName) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
