/*
 * Reacts to a tap on a language choice by recoloring the choices and switching the app language
 * through the owning overview fragment.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import java.util.Locale;

class LanguageClickListener implements View.OnClickListener {
    final OverviewFragment fragment;
    final String languageCode;

    LanguageClickListener(OverviewFragment fragment, final String languageCode) {
        this.fragment = fragment;
        this.languageCode = languageCode;
    }

    @Override
    public void onClick(View view) {
        // Tapping the language already in use does nothing, so there is no fade and no activity
        // recreation.
        if (!Locale.getDefault().getLanguage().equals(languageCode)) {
            fragment.updateLanguageColors(languageCode);
            fragment.changeLanguage(languageCode);
        }
    }
}
