/*
 * Click handler for the substitution popup's close button; it only dismisses that popup's window.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {

  final SubstitutionPopup popup;

  PopupCloseClickListener(SubstitutionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    popup.popupWindow.dismiss();
  }
}
