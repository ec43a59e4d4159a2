package com.selrano.fantasydeportes.view;

import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.admanager.ReadyCallback;

/**
 * A ready callback that sets and loads the sponsor ad once the AppConfig is ready.
 */
class SponsorAdLoader implements ReadyCallback {
    final SplashScreenView view;
    final AdLoader ad;
    final Runnable callback;

    SponsorAdLoader(SplashScreenView view, AdLoader ad, Runnable callback) {
        this.view = view;
        this.ad = ad;
        this.callback = callback;
    }

    /**
     * Relies on sponsorShipAd being non-null, which showSponsorAd checks before registering. The
     * ad gets its container before loading starts.
     */
    @Override
    public void onReady() {
        // Set our ad.
        view.sponsorShipAd.setFreewheelAd(ad);

        // Load the ad.
        ad.loadAd(new AdCompletionHandler(this));
    }
}
