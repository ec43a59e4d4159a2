/*
 * Completion callback for the right pitch ad. When the ad loader reports a result, it removes the
 * placeholder child from the ad view it was built with.
 */
package com.selrano.fantasydeportes.fragment;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdResultListener;
import com.selrano.fantasydeportes.view.FreewheelAdView;

class RightAdCallback implements AdResultListener {

    final PitchFragment owner;
    final FreewheelAdView adView;

    RightAdCallback(PitchFragment owner, FreewheelAdView adView) {
        this.owner = owner;
        this.adView = adView;
    }

    @Override
    public void onAdResult(boolean success) {
        // The placeholder is removed whatever the value of success.
        adView.removeView(adView.findViewById(R.id.pitch_ad_placeholder));
    }
}
