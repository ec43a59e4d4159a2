/*
 * Commits the staged transaction through the fragment's TransferLoader, then hides the confirm
 * overlay. INVISIBLE keeps the overlay's layout space, unlike GONE.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

/**
 * Handles the confirmation of final purchase.
 */
class ConfirmButtonClickListener implements View.OnClickListener {
    final TransfersFragment fragment;

    ConfirmButtonClickListener(TransfersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.marketManager.commitTransaction();
        fragment.confirmOverlay.setVisibility(View.INVISIBLE);
    }
}
