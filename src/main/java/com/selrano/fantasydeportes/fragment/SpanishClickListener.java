/*
 * Switches the app to Spanish by calling setLanguage("es"), which stores the choice and finishes
 * the language screen.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class SpanishClickListener implements View.OnClickListener {
    final ChangeLanguageFragment fragment;

    SpanishClickListener(ChangeLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setLanguage("es");
    }
}
