package com.selrano.fantasydeportes.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Colours the link button as active while an email is entered, and as inactive otherwise.
 */
class LinkButtonTextWatcher implements TextWatcher {
    final LinkAccountFragment fragment;
    final View button;

    LinkButtonTextWatcher(LinkAccountFragment fragment, View button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setBackgroundColor(fragment.isEmailEntered() ? SocialLoginBaseFragment.accentColor : SocialLoginBaseFragment.inactiveColor);
    }
}
