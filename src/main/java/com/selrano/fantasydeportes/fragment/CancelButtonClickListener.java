/*
 * On click, shows an alert dialog built on the fragment's activity asking whether to cancel the
 * transfer. Yes is handled by a DialogConfirmListener that holds this listener.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.selrano.fantasydeportes.R;

/**
 * Handles the cancellation of transaction.
 */
class CancelButtonClickListener implements View.OnClickListener {
    final TransfersFragment fragment;

    CancelButtonClickListener(TransfersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(R.string.transfer_cancel_message);
        builder.setPositiveButton(R.string.general_yes, new DialogConfirmListener(this));
        // A null listener on the negative button means choosing no only dismisses the dialog.
        builder.setNegativeButton(R.string.general_no, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
