/*
 * Runs when the session is ready and acts only if no app token is held. If a user token exists, it
 * starts ConnectivityCheckTask to refresh the tokens in the background. If neither token exists,
 * it restarts the activity. If an app token is already present, it does nothing.
 */
package com.selrano.fantasydeportes.activity;

import android.util.Log;

import com.selrano.fantasydeportes.admanager.ReadyCallback;
import com.selrano.fantasydeportes.admanager.UserSession;

class TokenCheckCallback implements ReadyCallback {

    final MainActivity activity;

    TokenCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onReady() {
        Log.d("MainActivity", "checkTokens");

        if (UserSession.getInstance().getAppToken().getValue() == null ) {
            if (UserSession.getInstance().getUserToken().getValue() != null) {
                new ConnectivityCheckTask(activity).execute();
            } else {
                activity.restartActivity();
            }
        }
    }
}
