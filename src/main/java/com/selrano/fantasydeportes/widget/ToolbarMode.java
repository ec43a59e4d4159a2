/*
 * Presets for TransferToolbar. Each constant fixes the background, text and subtext colors, plus
 * which timer, count and slot areas the toolbar shows when setMode applies it.
 */
package com.selrano.fantasydeportes.widget;

import android.graphics.Color;

public enum ToolbarMode {
    STAGE1("#00ce7c", "#ffffff", "#454545", TimerDisplayMode.TIME_LEFT,
            CountDisplayMode.NONE, SlotMode.FORMATION),
    STAGE2("#cb011a", "#ffffff", "#ffffff", TimerDisplayMode.TEAM_STATUS,
            CountDisplayMode.COUNT_BAR, SlotMode.DROPPED),
    NEW_USER("#cb011a", "#ffffff", "#ffffff", TimerDisplayMode.TEAM_STATUS,
            CountDisplayMode.COUNT_BAR, SlotMode.AUTOCOMPLETE);

    /**
     * Parsed into packed color ints once, when the enum is initialized; Color.parseColor throws on
     * a malformed string, which would fail initialization of the whole enum.
     */
    int backgroundColor;
    int textColor;
    int subTextColor;
    TimerDisplayMode timerMode;
    CountDisplayMode countMode;
    SlotMode slotMode;

    ToolbarMode(String backgroundColor, String textColor, String subTextColor,
                TimerDisplayMode timerMode, CountDisplayMode countMode, SlotMode slotMode) {
        this.backgroundColor = Color.parseColor(backgroundColor);
        this.textColor = Color.parseColor(textColor);
        this.subTextColor = Color.parseColor(subTextColor);
        this.timerMode = timerMode;
        this.countMode = countMode;
        this.slotMode = slotMode;
    }
}
