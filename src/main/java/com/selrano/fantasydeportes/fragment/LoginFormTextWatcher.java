package com.selrano.fantasydeportes.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the sign-in button only while both the email and the password are filled in.
 */
class LoginFormTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginFormTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.signInButton.setEnabled(fragment.isFormFilled());
    }
}
