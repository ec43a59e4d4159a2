package com.selrano.fantasydeportes.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Requests focus for the touched view without consuming the touch
 */
class RegisterScrollTouchListener implements View.OnTouchListener {

    final RegisterFragment owner;

    RegisterScrollTouchListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the scroll view still scroll on the same touch.
        view.requestFocusFromTouch();
        return false;
    }
}
