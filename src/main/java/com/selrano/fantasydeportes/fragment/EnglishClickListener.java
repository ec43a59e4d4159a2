/*
 * Switches the app to English by calling setLanguage("en"), which stores the choice and finishes
 * the language screen.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class EnglishClickListener implements View.OnClickListener {
    final ChangeLanguageFragment fragment;

    EnglishClickListener(ChangeLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setLanguage("en");
    }
}
