/*
 * Handler for the negative button, which is offered only when the update is not forced. It closes
 * the dialog and unlocks the splash screen so startup can go on.
 */
package com.selrano.fantasydeportes.activity;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {

    final AppUpdateChecker updateChecker;
    UpdateDismissListener(AppUpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        updateChecker.activity.splashScreen.setLocked(false);
    }
}
