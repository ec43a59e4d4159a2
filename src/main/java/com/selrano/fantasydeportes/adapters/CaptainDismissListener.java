/*
 * Click handler for the current captain's row. Choosing the existing captain changes nothing, so
 * it only closes the popup.
 */
package com.selrano.fantasydeportes.adapters;

import android.view.View;

class CaptainDismissListener implements View.OnClickListener {

    final CaptainAdapter adapter;

    CaptainDismissListener(CaptainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        adapter.popup.dismiss();
    }
}
