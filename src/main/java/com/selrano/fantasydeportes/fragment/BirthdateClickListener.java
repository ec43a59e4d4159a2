/*
 * Opens the registration date picker when the attached view is clicked, by calling back into the
 * owning fragment.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class BirthdateClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    BirthdateClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
