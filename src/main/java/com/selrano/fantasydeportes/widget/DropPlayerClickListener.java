/*
 * Click handler that marks the popup's player for sale through TransferLoader, then dismisses the
 * popup; PlayerActionPopup attaches it only while dropping is allowed.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.TransferLoader;

class DropPlayerClickListener implements View.OnClickListener {

  final PlayerActionPopup popup;

  DropPlayerClickListener(PlayerActionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    TransferLoader.getInstance(popup.context).markToSell(popup.player.getUid());
    popup.popupWindow.dismiss();
  }
}
