/*
 * Handles keys on the update dialog, which cannot be cancelled. The release of the back key goes
 * to the activity's onBackPressed and is consumed. Every other key event, including the press of
 * the back key, returns false and is left to the dialog.
 */
package com.selrano.fantasydeportes.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateBackKeyListener implements DialogInterface.OnKeyListener {

    final AppUpdateChecker updateChecker;

    UpdateBackKeyListener(AppUpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            updateChecker.activity.onBackPressed();
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
