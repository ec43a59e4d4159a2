/*
 * Handles a tap on the toolbar's autocomplete area by asking the transfer loader, obtained from
 * the toolbar's context, to autocomplete the squad.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class TransferToolbarClickListener implements View.OnClickListener {
    final TransferToolbar toolbar;

    TransferToolbarClickListener(TransferToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override public void onClick(View v) {
        TransferLoader.getInstance(toolbar.getContext()).autocompleteSquad();
    }
}
