/*
 * Dialog button handler that ignores which button was pressed and calls the activity's
 * restartActivity, the same restart that TokenCheckCallback uses.
 */
package com.selrano.fantasydeportes.activity;

import android.content.DialogInterface;

class ReloadOnClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ReloadOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // restart
        activity.restartActivity();
    }
}
