/*
 * Plain holder for the activity and the views a slideshow pager updates: caption, credit, counter
 * and their container.
 */
package com.selrano.fantasydeportes.adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SlideShowViews {
    public Activity activity;
    public ViewGroup container;
    public TextView caption;
    public TextView credit;
    public TextView counter;
}
