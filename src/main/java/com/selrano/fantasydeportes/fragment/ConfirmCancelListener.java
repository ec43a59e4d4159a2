/*
 * Handles the positive button of the detail screen's cancel prompt. It clears the transaction on
 * the TransferLoader instance got from the fragment's activity and ignores which button index was
 * passed.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.DialogInterface;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class ConfirmCancelListener implements android.content.DialogInterface.OnClickListener {
    final CancelTransferClickListener listener;

    ConfirmCancelListener(CancelTransferClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TransferLoader.getInstance(listener.fragment.getActivity()).clearTransaction();
    }
}
