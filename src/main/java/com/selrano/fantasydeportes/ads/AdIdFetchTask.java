/*
 * Fetches the Google advertising id on a background thread and posts it to the EventBus as an
 * AdIdEvent, where the owning AdIdProvider receives it.
 */
package com.selrano.fantasydeportes.ads;

import de.greenrobot.event.EventBus;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdIdFetchTask extends AsyncTask<Void, Void, Void> {

    final AdIdProvider owner;

    AdIdFetchTask(AdIdProvider owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String id = null;
        // If Play Services is unavailable or an IO error occurs, id stays null. The finally block
        // still posts an event in those cases.
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.owner.context);
            if (idInfo != null) {
                id = idInfo.getId();
            }
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException ex) {
            Log.w(AdIdProvider.TAG, "Failed to get Google advertising id");
        } finally {
            // Always post the result, null when the id could not be fetched
            EventBus.getDefault().post(new AdIdEvent(id));
        }
        // Nothing is returned here, because the result travels only through the posted event.
        return null;
    }
}
