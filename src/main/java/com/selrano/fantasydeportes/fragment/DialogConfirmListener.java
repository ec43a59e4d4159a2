/*
 * On the dialog's button, clears the market manager's pending transaction through the fragment
 * held by the cancel listener, whichever button was pressed.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final CancelButtonClickListener listener;

    DialogConfirmListener(CancelButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.marketManager.clearTransaction();
    }
}
