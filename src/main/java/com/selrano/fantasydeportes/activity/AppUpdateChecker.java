/*
 * Runs once the app config is ready and decides whether startup must pause for an update dialog.
 * It reads the installed version name and shows the dialog only when four things hold: that name
 * is known, the config has version info, the update URL is not empty, and compareMinimumVersion
 * puts the installed version below the minimum. The dialog's buttons and back key are handled by
 * UpdateConfirmListener, UpdateDismissListener and UpdateBackKeyListener, which reach the activity
 * through this object's activity field. In every other case the splash screen is unlocked at once.
 */
package com.selrano.fantasydeportes.activity;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.admanager.ReadyCallback;
import com.selrano.model.config.AppVersionInfo;
import com.selrano.model.config.AppVersionTranslation;

class AppUpdateChecker implements ReadyCallback {

    final MainActivity activity;

    AppUpdateChecker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        /**
         *  VERSION CHECK
         **/
        String versionName = null;
        // If the lookup fails, versionName stays null, so the dialog is skipped and the splash is
        // unlocked.
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MainActivity", "Failed to get app version: ", e);
        }

        AppVersionInfo appVersionInfo = AppConfig.getInstance().getAppVersionInfo();

        if (versionName != null
                && appVersionInfo != null
                && !TextUtils.isEmpty(appVersionInfo.updateUrl)
                && AppConfig.getInstance().compareMinimumVersion(versionName) < 0) {
            // app upgrade

            // get translation
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AppVersionTranslation translation = activity.localizeTranslation(appVersionInfo);
            builder.setTitle(translation.updateTitle);
            builder.setMessage(translation.updateMessage);
            // launch URL
            builder.setPositiveButton(translation.updateButton, new UpdateConfirmListener(this, appVersionInfo));

            // dismiss if not forced to update
            if (!appVersionInfo.forceUpdate) {
                // A forced update gets no negative button, so only the update button and the back
                // key can act.
                builder.setNegativeButton(translation.notUpdateButton, new UpdateDismissListener(this));
            }

            // block cancelling
            builder.setCancelable(false);
            builder.setOnKeyListener(new UpdateBackKeyListener(this));

            // show
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // On the dialog path the splash stays locked until the user presses the dismiss
            // button.
            activity.splashScreen.setLocked(false);
        }

    }
}
