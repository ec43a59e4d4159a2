/*
 * Holds a week value and a label built from the my_team_bar_week string resource with the week
 * filled in; toString returns that label.
 */
package com.selrano.fantasydeportes.widget;

import com.selrano.fantasydeportes.R;

class WeekTitle {
    public String label;
    public String week;
    final TeamToolbar toolbar;

    public WeekTitle(TeamToolbar toolbar, String week) {
        this.toolbar = toolbar;
        this.week = week;
        label = toolbar.getContext().getString(R.string.my_team_bar_week, week);
    }

    @Override public String toString() {
        return label;
    }
}
