/*
 * Fluent builder that sets the slideshow views one at a time and then hands back the holder. build
 * performs no checks and returns the same instance every time, so any field not set stays null.
 * Setter calls made after build still change the object that was returned.
 */
package com.selrano.fantasydeportes.adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SlideShowViewsBuilder {
    private SlideShowViews views = new SlideShowViews();

    public SlideShowViews build() {
        return views;
    }

    public SlideShowViewsBuilder activity(Activity activity) {
        views.activity = activity;
        return this;
    }

    public SlideShowViewsBuilder container(ViewGroup container) {
        views.container = container;
        return this;
    }

    public SlideShowViewsBuilder caption(TextView caption) {
        views.caption = caption;
        return this;
    }

    public SlideShowViewsBuilder credit(TextView credit) {
        views.credit = credit;
        return this;
    }

    public SlideShowViewsBuilder counter(TextView counter) {
        views.counter = counter;
        return this;
    }
}
