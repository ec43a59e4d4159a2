package com.selrano.fantasydeportes.ads;

import android.util.Log;

/**
 * Links the ADID event to the freewheel ad call if needed.
 */
/*package*/
class AdIdBridge implements AdIdListener {
    final AdLoader adLoader;

    AdIdBridge(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdvertisingIdResult(boolean success, String advertisingId) {
        if (success) {
            this.adLoader.advertisingId = advertisingId;
            Log.d(AdLoader.LOG_TAG, "Got google advertising id - retrying ad load? " + this.adLoader.loadPending);
        } else {
            Log.w(AdLoader.LOG_TAG, "Failed to get google advertising id!");
        }

        // Set even on failure, so pending loads go ahead without an id instead of waiting.
        this.adLoader.advertisingIdReady = true; // regardless

        // Replays a deferred load with the listener it was given.
        if (this.adLoader.loadPending) {
            this.adLoader.loadAd(this.adLoader.pendingListener);
        }
    }
}
