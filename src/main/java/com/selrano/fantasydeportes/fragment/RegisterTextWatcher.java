package com.selrano.fantasydeportes.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the register button only while every field of the form is filled in.
 */
class RegisterTextWatcher implements TextWatcher {
    final RegisterFragment fragment;

    RegisterTextWatcher(RegisterFragment fragment) {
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
        fragment.registerButton.setEnabled(fragment.isFormComplete());
    }
}
