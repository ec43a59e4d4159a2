package com.selrano.fantasydeportes.fragment;

import android.view.View;

/**
 * Opens the date picker on every click, even when focus does not change.
 */
class RegisterClickListener2 implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterClickListener2(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
