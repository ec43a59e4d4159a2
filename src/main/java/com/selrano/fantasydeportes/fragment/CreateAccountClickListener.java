/*
 * Forwards a tap on the create-account button to the link fragment, which opens registration with
 * the typed email.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener  {
    final LinkAccountFragment fragment;

    CreateAccountClickListener(LinkAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startSocialRegistration();
    }
}
