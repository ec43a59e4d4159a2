/*
 * Signs the user out once the dialog is confirmed. It reaches the settings fragment through the
 * parent listener, clears the stored session, then starts MainActivity.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.admanager.UserSession;

class SignOutConfirmListener implements DialogInterface.OnClickListener {
    final SignOutClickListener parent;

    SignOutConfirmListener(SignOutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Crashlytics.log(Log.DEBUG, "SettingsFragment", "Sign out");
        FragmentActivity activity = parent.fragment.getActivity();
        // Clearing comes first, so the session is already empty when MainActivity starts.
        UserSession.getInstance().clearSession(activity);
        // navigate to start
        Intent intent = MainActivity.newIntent(parent.fragment.getContext());
        // MainActivity.newIntent may return null; in that case the session is still cleared but no
        // screen is started.
        if (intent != null) {
            parent.fragment.startActivity(intent);
        }
    }
}
