package com.selrano.fantasydeportes.activity;

import android.app.AlertDialog;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.RetryPolicy;

/**
 * Retries a failed config fetch a few times; after that, offers to reload the app.
 */
class ConfigRetryPolicy implements RetryPolicy {
    static final int MAX_RETRIES = 3;

    final MainActivity activity;

    ConfigRetryPolicy(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldRetry(int count) {
        if (count <= MAX_RETRIES) {
            return true;
        }
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.error_something_wrong)
                    .setPositiveButton(R.string.general_ok, new ReloadOnClickListener(activity))
                    .setCancelable(false)
                    .show();
        }
        return false;
    }
}
