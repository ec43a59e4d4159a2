/*
 * Shows one slideshow image, loaded with Picasso behind a progress bar, with an optional ad, and
 * reports taps to a listener. The URL travels in the arguments bundle and is read in onCreateView,
 * along with the image, progress bar and ad views. onActivityCreated runs after that and starts
 * the load, with this fragment as the Picasso callback. The ad loads whenever the page becomes
 * visible.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.view.FreewheelAdView;

public class SlideShowImageFragment extends Fragment implements View.OnClickListener, Callback {
    private ProgressBar progressBar;
    private ImageView imageView;
    private String imageUrl;
    private SlideShowImageListener listener;
    private AdLoader freewheelAd;

    public static SlideShowImageFragment newInstance(String url, AdLoader freewheelAd) {
        SlideShowImageFragment f = new SlideShowImageFragment();

        // Unlike the URL, the ad loader is held only in a field, so it does not survive recreation
        // from the arguments.
        f.freewheelAd = freewheelAd;

        Bundle args = new Bundle();
        args.putString("image", url);
        f.setArguments(args);

        return f;
    }

    /**
     * Set by whoever creates the page; without a listener, taps are ignored.
     */
    public void setListener(SlideShowImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Picasso.with(getActivity())
                .load(imageUrl)
                .into(imageView, this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onImageClicked();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This does not wait for the fragment to resume, and it loads again each time the pager
        // marks the page visible.
        if (isVisibleToUser && freewheelAd != null) {
            freewheelAd.loadAd();
        }
    }

    @Override
    public void onSuccess() {
        // The spinner stays on screen until Picasso reports that the image has arrived.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_slideshow_image, container, false);
        // The whole page, not just the image, acts as the tap target.
        layout.setOnClickListener(this);

        Bundle args = getArguments();

        if (args != null) {
            this.imageUrl = args.getString("image");
        }

        imageView = (ImageView) layout.findViewById(R.id.slide_show_image);
        progressBar = (ProgressBar) layout.findViewById(R.id.slide_show_progressbar);
        FreewheelAdView adView = (FreewheelAdView) layout.findViewById(R.id.slide_show_ad);

        if (freewheelAd != null) {
            adView.setFreewheelAd(freewheelAd);
        }

        return layout;
    }
}
