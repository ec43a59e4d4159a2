package com.selrano.fantasydeportes.activity;

import de.greenrobot.event.EventBus;
import android.os.AsyncTask;


import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.KeyFlagEvent;
import com.selrano.fantasydeportes.loaders.AuthHelper;

/**
 * Runs AuthHelper.refreshTokens off the main thread, then handles the result on the main thread in
 * onPostExecute.
 */
class ConnectivityCheckTask extends AsyncTask<Void, Void, Boolean> {

    final MainActivity activity;

    ConnectivityCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    protected Boolean refreshTokens(Void... voids) {
        return AuthHelper.refreshTokens(activity.getApplicationContext());
    }

    /**
     * True passes a KeyFlagEvent carrying the app token as read at this point to EventBus.getDefault().post. False
     * hands on to activity.restartActivity, which opens the sign-in screen.
     */
    protected void onTokensRefreshed(Boolean result) {
        if (result) {
            EventBus.getDefault().post(new KeyFlagEvent(UserSession.getInstance().getAppToken().getValue(), false));

        } else {
            // restart
            activity.restartActivity();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return refreshTokens(voids);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTokensRefreshed(result);
    }
}
