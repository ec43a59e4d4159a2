package com.selrano.fantasydeportes.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * PitchFragment places the players in pixels for the pitch's height at that time: when the height
 * changes, as when the transfer bar below the pitch shows or goes, each player's row is scaled to
 * the new height. Views that wrap or fill (the ads, the overlay) keep their place.
 */
class PitchResizeListener implements View.OnLayoutChangeListener {

    @Override
    public void onLayoutChange(View pitch, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;
        if (oldHeight == 0 || height == oldHeight) {
            return;
        }
        ViewGroup players = (ViewGroup) pitch;
        for (int i = 0; i < players.getChildCount(); i++) {
            View player = players.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) player.getLayoutParams();
            if (params.height > 0) {
                params.topMargin = params.topMargin * height / oldHeight;
                params.height = params.height * height / oldHeight;
                player.setLayoutParams(params);
            }
        }
    }
}
