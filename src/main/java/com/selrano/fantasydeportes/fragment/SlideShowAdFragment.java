/*
 * Shows a single ad page of a slideshow pager and loads the ad when that page becomes visible. The
 * AdLoader passed to newInstance is attached to the FreewheelAdView when the view is built.
 * Loading happens in onResume, which setUserVisibleHint calls itself when the page is shown after
 * the fragment has already resumed.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.view.FreewheelAdView;

public class SlideShowAdFragment extends Fragment {
    private AdLoader freewheelAd;

    public static SlideShowAdFragment newInstance(AdLoader freewheelAd) {
        SlideShowAdFragment fragment = new SlideShowAdFragment();
        // The loader is kept in a field and not in the arguments bundle. A fragment recreated by
        // the system therefore has none and skips both ad setup and loading.
        fragment.freewheelAd = freewheelAd;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_slideshow_ad, container, false);

        FreewheelAdView adView = (FreewheelAdView) layout.findViewById(R.id.slide_show_ad);

        if (freewheelAd != null) {
            adView.setFreewheelAd(freewheelAd);
        }

        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Only manually call onResume if fragment is already resumed
            // Otherwise allow natural onResume to be called
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed because a pager also resumes off-screen neighbours, and their
        // user-visible hint stays false until they are shown.
        if (getUserVisibleHint() && freewheelAd != null) {
            freewheelAd.loadAd();
        }
    }
}
