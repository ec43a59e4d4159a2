/*
 * Takes the result of the advertising-id lookup. On success it stores the id in the activity's
 * adSectionKey field. On failure it only logs a warning and leaves that field as it was.
 */
package com.selrano.fantasydeportes.activity;

import android.util.Log;

import com.selrano.fantasydeportes.ads.AdIdListener;

class AdvertisingIdHandler implements AdIdListener {

    final VideoActivity activity;

    AdvertisingIdHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdvertisingIdResult(boolean result, String advertisingId) {
        if (result) {
            activity.adSectionKey = advertisingId;
        } else {
            Log.w("VideoActivity", "Failed to get google advertising id!");
        }
    }
}
