package com.selrano.fantasydeportes.view;

import android.view.View;

import com.selrano.fantasydeportes.ads.AdResultListener;

/**
 * Ad result listener that shows the sponsored by label and runs the callback
 * once the ad has a result.
 */
class AdCompletionHandler implements AdResultListener {
    final SponsorAdLoader parent;

    AdCompletionHandler(SponsorAdLoader parent) {
        this.parent = parent;
    }

    /**
     * The label is shown and the callback is run whether the ad succeeded or failed.
     */
    @Override
    public void onAdResult(boolean success) {
        // Show the sponsored by label.
        parent.view.sponsoredByLabel.setVisibility(View.VISIBLE);

        // Fire up the callback.
        parent.callback.run();
    }
}
