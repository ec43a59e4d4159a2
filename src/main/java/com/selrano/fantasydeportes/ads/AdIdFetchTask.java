package com.selrano.fantasydeportes.ads;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class AdIdFetchTask extends AsyncTask<Void, Void, Void> {

    final AdIdProvider owner;

    AdIdFetchTask(AdIdProvider owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Stays null when no info is returned or one of the caught exceptions is thrown.
        String id = null;
        try {
            com.google.android.gms.ads.b.b_2 idInfo = com.google.android.gms.ads.b.a_2.b(this.owner.context);
            if (idInfo != null) {
                id = idInfo.a();
            }
        } catch (com.google.android.gms.common.d_2 | com.google.android.gms.common.c_2 | IOException ex) {
            // The exception is swallowed; the event in finally still reports the failure as a null
            // id.
            Log.w(AdIdProvider.TAG, "Failed to get Google advertising id");
        } finally {
            // Always post the result, null when the id could not be fetched
            b.a.a.c_2.a().c(new AdIdEvent(id));
        }
        return null;
    }
}
