package com.selrano.fantasydeportes.widget;

/**
 * Selects whether TransferToolbar shows the countdown or the incomplete-team status.
 */
enum TimerDisplayMode {
    TIME_LEFT, TEAM_STATUS
}
