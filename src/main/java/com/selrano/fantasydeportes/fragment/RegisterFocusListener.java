/*
 * Shows the birthdate picker whenever the field gains focus, so reaching it by focus and not only
 * by click opens the picker.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final RegisterFragment fragment;

    RegisterFocusListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.showDatePicker();
        }
    }
}
