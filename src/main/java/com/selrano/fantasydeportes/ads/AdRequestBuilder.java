package com.selrano.fantasydeportes.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A wrapper for the {@link com.selrano.fantasydeportes.ads.AdLoader} class, allowing it to be
 * created and configured outside the ads package.
 */
public class AdRequestBuilder {

    private final AdLoader adLoader;

    /**
     * The loader exists from construction; the setters configure it in place rather than building
     * a new one.
     */
    public AdRequestBuilder(Activity activity) {
        adLoader = new AdLoader(activity);
    }

    /**
     * Returns the same loader every time.
     */
    public AdLoader getAdLoader() {
        return adLoader;
    }

    /** Wrapper for {@link AdLoader#addSize(int, int)} */
    public AdRequestBuilder setSize(int width, int height) {
        adLoader.addSize(width, height);
        return this;
    }

    /** Wrapper for {@link AdLoader#setContainer(android.view.ViewGroup)} */
    public AdRequestBuilder setContainer(ViewGroup container) {
        // This displays right away and needs a loaded context, so before the first load it only
        // logs.
        adLoader.setContainer(container);
        return this;
    }

    /** Wrapper for {@link AdLoader#setSlotId(String)} */
    public AdRequestBuilder setSlotId(String id) {
        adLoader.setSlotId(id);
        return this;
    }

    /** Wrapper for {@link AdLoader#setCustomSiteSectionId(String)} */
    public AdRequestBuilder setCustomSiteSectionId(String id) {
        adLoader.setCustomSiteSectionId(id);
        return this;
    }

    /** Wrapper for {@link AdLoader#setSiteSectionId(String)} */
    public AdRequestBuilder setSiteSectionId(String id) {
        // Setting a new id marks the next loadAd to submit a fresh request.
        adLoader.setSiteSectionId(id);
        return this;
    }
}
