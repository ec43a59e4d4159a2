/*
 * Freewheel event listener that AdLoader registers for request completion. When the ad request
 * finishes, it asks the AdLoader to display the slot in its current container and passes along the
 * caller's result listener.
 */
package com.selrano.fantasydeportes.ads;

import android.util.Log;

import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

class AdLoadedListener implements IEventListener {
    final AdLoader adLoader;
    final AdResultListener listener;

    AdLoadedListener(AdLoader adLoader, AdResultListener listener) {
        this.adLoader = adLoader;
        this.listener = listener;
    }

    @Override
    public void run(IEvent freewheelEvent) {
        Log.d(AdLoader.LOG_TAG, "Ad loaded for section " + this.adLoader.siteSectionId);

        // Display the ad in whatever container is active at this time
        this.adLoader.displayAd(this.listener, false);
    }
}
