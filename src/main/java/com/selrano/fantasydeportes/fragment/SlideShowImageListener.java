/*
 * Receives a call from SlideShowImageFragment each time the user taps a slideshow image page.
 */
package com.selrano.fantasydeportes.fragment;

public interface SlideShowImageListener {
    void onImageClicked();
}
