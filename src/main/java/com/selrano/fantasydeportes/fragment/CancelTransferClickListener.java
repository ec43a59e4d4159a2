/*
 * On click, shows the same cancel prompt as the transfers screen, but for a
 * TransferDetailFragment. Confirming runs ConfirmCancelListener, which reaches the fragment
 * through this listener.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.selrano.fantasydeportes.R;

class CancelTransferClickListener implements View.OnClickListener {

    final TransferDetailFragment fragment;

    CancelTransferClickListener(TransferDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's activity, so the fragment must be attached when
        // clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(R.string.transfer_cancel_message);
        builder.setPositiveButton(R.string.general_yes, new ConfirmCancelListener(this));
        builder.setNegativeButton(R.string.general_no, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
