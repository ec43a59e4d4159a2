/*
 * Asks for confirmation before signing out. A click shows a dialog whose yes button hands off to
 * SignOutConfirmListener; cancel has no listener and just closes the dialog.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.selrano.fantasydeportes.R;

class SignOutClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    SignOutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertBuilder.setMessage(R.string.signout_message);
        alertBuilder.setPositiveButton(R.string.general_yes, new SignOutConfirmListener(this));
        alertBuilder.setNegativeButton(R.string.general_cancel, null);
        alertBuilder.create().show();
    }
}
