/*
 * Event object carrying a MainTab, returned unchanged by getActivity.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.fantasydeportes.activity.MainTab;

public class ActivityEvent {
    private MainTab activity;

    public ActivityEvent(MainTab activity) {
        this.activity = activity;
    }

    public MainTab getActivity() {
        return activity;
    }
}
