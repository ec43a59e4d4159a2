/*
 * Starts a LinkAccountTask with the typed email when the link button is tapped. An empty field
 * makes the tap do nothing.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

class LinkButtonClickListener implements View.OnClickListener {
    final LinkAccountFragment fragment;

    LinkButtonClickListener(LinkAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isEmailEntered()) {
            new LinkAccountTask(fragment).execute(fragment.emailField.getText().toString());
        }
    }
}
