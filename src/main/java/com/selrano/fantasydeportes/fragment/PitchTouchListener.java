/*
 * Turns touches on the main pager into taps on pitch player views, reading and writing
 * PitchFragment's touchedView and touchDownX. ACTION_DOWN records the player view under the
 * finger. A horizontal drag cancels the tap, and ACTION_UP over the same view opens that player's
 * action popup.
 */
package com.selrano.fantasydeportes.fragment;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.selrano.fantasydeportes.view.PlayerTemplateView;

class PitchTouchListener implements View.OnTouchListener {

    final PitchFragment pitchFragment;

    PitchTouchListener(PitchFragment pitchFragment) {
        this.pitchFragment = pitchFragment;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Detects taps on player views from touches on the view pager; a
        // horizontal move beyond the threshold cancels the tap.

        int[] viewLocation = new int[2];
        // Event coordinates are relative to the pager. Adding its screen offset puts them in the
        // same space as getGlobalVisibleRect below.
        view.getLocationOnScreen(viewLocation);
        int x = Math.round(motionEvent.getX() + viewLocation[0]);
        int y = Math.round(motionEvent.getY() + viewLocation[1]);

        View result = null;
        // Views with no visible rect can't be hit. Where rects overlap, the last match in map
        // iteration order wins.
        for (View playerView : pitchFragment.playerViews.values()) {
            Rect rect = new Rect();
            if (playerView.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                result = playerView;
            }
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            pitchFragment.touchedView = result;
            pitchFragment.touchDownX = Math.round(motionEvent.getRawX());
            // Returning true on down keeps the rest of this gesture coming to this listener. Move
            // and up return false, so the pager still handles them.
            return true;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (pitchFragment.touchDownX != null) {
                float distance = Math.abs(motionEvent.getRawX() - pitchFragment.touchDownX);
                // Measured in raw horizontal pixels. Example: down at 300 and a move to 312 gives
                // 12, which cancels the tap. Vertical travel is never checked.
                final float scrollThreshold = 10;
                if (distance > scrollThreshold) {
                    pitchFragment.touchedView = null;
                    pitchFragment.touchDownX = null;
                }
            }
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Only a release over the same player view that received the
            // down event counts as a click.
            if (pitchFragment.touchedView != null) {
                if (result == pitchFragment.touchedView) {
                    PlayerTemplateView container = (PlayerTemplateView) pitchFragment
                            .touchedView.findViewWithTag("container");
                    container.getPlayerActionPopupWindow().show();
                    // A release over a different view leaves this state as it is; the next
                    // ACTION_DOWN overwrites it.
                    pitchFragment.touchedView = null;
                    pitchFragment.touchDownX = null;
                }
            }
        }

        return false;
    }
}
