/*
 * Holds a flag and a message, tied to a LoginFragment, as public mutable fields.
 */
package com.selrano.fantasydeportes.fragment;

class LoginState {
    final LoginFragment fragment;

    public boolean flag;
    public String text;

    public LoginState(LoginFragment fragment, boolean flag, String message) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = message;
    }
}
