/*
 * Guards the step from staging to confirming: a non-null error message left by the last market
 * update is toasted instead, and otherwise the confirm overlay appears.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

/**
 * Handles click of the next transaction button.
 */
class NextButtonClickListener implements View.OnClickListener {

    final TransfersFragment fragment;

    NextButtonClickListener(TransfersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.errorMessage != null) {
            fragment.showError();
        } else {
            fragment.confirmOverlay.setVisibility(View.VISIBLE);
        }
    }
}
