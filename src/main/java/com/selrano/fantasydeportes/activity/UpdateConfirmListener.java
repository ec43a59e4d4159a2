/*
 * Update button handler. It opens the configured update URL with an ACTION_VIEW intent and then
 * finishes the activity.
 */
package com.selrano.fantasydeportes.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.selrano.model.config.AppVersionInfo;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final AppUpdateChecker updateChecker;
    final AppVersionInfo info;

    UpdateConfirmListener(AppUpdateChecker updateChecker, AppVersionInfo info) {
        this.updateChecker = updateChecker;
        this.info = info;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // finish runs only if startActivity returns without an exception. Any exception, for
        // example when no app can open the URL, is only logged, and the activity keeps running
        // after the click closes the dialog.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.updateUrl));
            updateChecker.activity.startActivity(intent);
            updateChecker.activity.finish();
        } catch (Exception e) {
            Log.e("MainActivity", "Failed to launch update URL " + info.updateUrl + ": ", e);
        }
    }
}
