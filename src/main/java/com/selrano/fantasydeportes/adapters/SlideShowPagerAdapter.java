package com.selrano.fantasydeportes.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.ads.AdRequestBuilder;
import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.fragment.SlideShowAdFragment;
import com.selrano.fantasydeportes.fragment.SlideShowImageFragment;
import com.selrano.fantasydeportes.fragment.SlideShowImageListener;
import com.selrano.model.newsfeed.DetailedSlideShowItem;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager adapter for slide show photos and ads.
 */
public class SlideShowPagerAdapter extends FragmentStatePagerAdapter implements SlideShowImageListener {

    SlideShowViews views;
    private DetailedSlideShowItem slideShow;
    private boolean controlsVisible = true;
    private Map<Integer, AdLoader> slideShowAds = new HashMap<>();
    private Map<Integer, AdLoader> newsAds = new HashMap<>();
    private final Runnable hideRunnable = new SlideShowHideRunnable(this);
    /**
     * Number of photos between ads. It must be at least 1, because adsBefore divides by it.
     */
    private int photosPerAd = AppConfig.getInstance().getSlideshowSlidesBeforeAd();

    /**
     * Constructor
     *
     * @param fm    Fragment Manager
     * @param slideShow Slide show item
     * @param views SlideShowViews
     */
    public SlideShowPagerAdapter(FragmentManager fm, DetailedSlideShowItem slideShow, SlideShowViews views) {
        super(fm);
        this.views = views;
        this.slideShow = slideShow;

        // Null or empty photos hide the controls. Otherwise position 0, which is a photo, fills
        // the caption.
        if (slideShow == null || slideShow.getPhotos() == null || slideShow.getPhotos().size() <= 0) {

            // Hide controls
            setControlsVisible(false);

        } else {

            // Fill first item caption
            updateCaption(0);
        }
    }

    /**
     * Maps a pager position to a photo index by subtracting the ads before it. With photosPerAd 3,
     * positions 0-2 give 0-2, 4-6 give 3-5, and 8 gives 6.
     */
    private int photoIndex(int position) {
        double dp = (double) photosPerAd;
        // floor, not integer division, keeps the positions before the first ad right: position 0
        // gives floor(-0.75) = -1, so index 0.
        return position - (int) Math.floor((position - dp) / (dp + 1)) - 1;
    }

    /**
     * Each call restarts the 1 second timer. When it fires only the counter is hidden; the
     * container stays.
     */
    private void showControls() {
        if (isControlsVisible()) {

            views.counter.setVisibility(View.VISIBLE);

            // Hide controls after a certain delay
            views.counter.removeCallbacks(hideRunnable);
            views.counter.postDelayed(hideRunnable, 1 * 1000);
        }
    }

    /**
     * Photo pages get a 320x50 banner loader and ad pages get a 300x250 loader. Both are cached by
     * position, so revisiting a page reuses its loader.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Photo slide
        if (!isAdPosition(position)) {

            // Try to find ad
            AdLoader ad = slideShowAds.get(position);

            if (ad == null) {

                // Create new ad and add it to the map
                ad = new AdRequestBuilder(views.activity)
                        .setCustomSiteSectionId("320x50_top")
                        .setSlotId("320x50_top|300x50_top")
                        .setSize(320, 50)
                        .setSize(300, 50)
                        .setSiteSectionId("a.fantasy_androidphone_futbol_slideshow")
                        .getAdLoader();
                slideShowAds.put(position, ad);
            }

            // Get the photo with correct offset
            int index = photoIndex(position);
            DetailedSlideShowItem.Photo photo = slideShow.getPhotos().get(index);

            // Create the fragment with ad image
            String photoUrl = photo.getImages().get("640x360");
            SlideShowImageFragment imageFragment = SlideShowImageFragment.newInstance(photoUrl, ad);
            fragment = imageFragment;

            imageFragment.setListener(this);

        } else {

            // Get ad fragment
            AdLoader ad = newsAds.get(position);

            if (ad == null) {

                // Create new ad and add it to the map
                ad = new AdRequestBuilder(views.activity)
                        .setCustomSiteSectionId("300x250_mid")
                        .setSlotId("300x250_mid")
                        .setSize(300, 250)
                        .setSiteSectionId("a.fantasy_androidphone_futbol_news_slideshow")
                        .getAdLoader();
                newsAds.put(position, ad);
            }

            fragment = SlideShowAdFragment.newInstance(ad);
        }

        return fragment;
    }

    public void updateCaption(int position) {
        // Ad pages hide the controls. Later photo pages keep them hidden until an image tap turns
        // them back on.
        if (!isAdPosition(position)) {

            // Get the photo with correct offset
            int index = photoIndex(position);
            DetailedSlideShowItem.Photo photo = slideShow.getPhotos().get(index);

            // Update the caption
            views.caption.setText(photo.getCaption());
            // The counter counts photos only. With photosPerAd 3 and seven photos, position 4
            // shows "4/7".
            views.credit.setText(photo.getCredit());

            // Update counter
            views.counter.setText((index + 1) + "/" + slideShow.getPhotos().size());

            // Show controls if they are visible
            showControls();

        } else {

            // Hide controls
            setControlsVisible(false);
        }
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    /**
     * Ad positions are those where (position - photosPerAd) / (photosPerAd + 1) is a whole number:
     * 3, 7, 11 for photosPerAd 3.
     */
    public boolean isAdPosition(int position) {
        double dp = (double) photosPerAd;
        double i = (position - dp) / (dp + 1);
        return i % 1 == 0;
    }

    private int adsBefore(int position) {
        return (position - 1) / photosPerAd;
    }

    @Override
    public int getCount() {
        // Ads sit only between photos, never after the last. With photosPerAd 3, 7 photos give 9
        // pages, 6 give 7, and 0 give 0 because (-1)/3 truncates to 0. No slide show counts as
        // no photos.
        int count = slideShow == null ? 0 : slideShow.getPhotos().size();
        return count + adsBefore(count);
    }

    @Override
    public void onImageClicked() {
        setControlsVisible(!isControlsVisible());
    }

    /**
     * INVISIBLE keeps the views' space, so nothing around them moves when they hide.
     */
    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;

        int visibility = controlsVisible ? View.VISIBLE : View.INVISIBLE;
        views.container.setVisibility(visibility);
        views.counter.setVisibility(visibility);

        // Show controls for 1 second
        showControls();
    }
}
