/*
 * Dismisses the captain picker's popup when its close view is tapped.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
    final CaptainPickerPopup owner;

    PopupCloseListener(CaptainPickerPopup owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        owner.popup.dismiss();
    }
}
