/*
 * Event object carrying a MainTab that is set at construction and returned by getActivity.
 */
package com.selrano.fantasydeportes.events;

import com.selrano.fantasydeportes.activity.MainTab;

public class ActivityRequestEvent {
    private MainTab activity;

    public ActivityRequestEvent(MainTab activity) {
        this.activity = activity;
    }

    public MainTab getActivity() {
        return activity;
    }

}
