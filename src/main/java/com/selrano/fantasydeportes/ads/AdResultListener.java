package com.selrano.fantasydeportes.ads;

/**
 * Implemented by parties who like to know when ads have been displayed within their context.
 */
public interface AdResultListener {
    /**
     * Called when an Ad gets loaded successfully
     * @param isLarge indicates if the slot layout should be of that size
     */
    void onAdResult(boolean isLarge);
}
