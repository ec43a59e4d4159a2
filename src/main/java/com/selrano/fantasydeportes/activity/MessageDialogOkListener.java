/*
 * OK handler for MessageDialogFragment. Besides closing the dialog, it calls the host activity's
 * onBackPressed, so pressing OK acts like the back key.
 */
package com.selrano.fantasydeportes.activity;

import android.content.DialogInterface;

class MessageDialogOkListener implements DialogInterface.OnClickListener {

    final MessageDialogFragment dialog;

    MessageDialogOkListener(MessageDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.getActivity().onBackPressed();
    }
}
