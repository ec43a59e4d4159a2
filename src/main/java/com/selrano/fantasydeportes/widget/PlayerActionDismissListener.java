/*
 * When the player popup closes, this hides the view passed as anchor, which PlayerActionPopup
 * supplies as the overlay it showed.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;
import android.widget.PopupWindow;

class PlayerActionDismissListener implements PopupWindow.OnDismissListener {

  final PlayerActionPopup popup;
  final View anchor;

  PlayerActionDismissListener(PlayerActionPopup popup, View anchor) {
    this.popup = popup;
    this.anchor = anchor;
  }

  @Override
  public void onDismiss() {
    anchor.setVisibility(View.GONE);
  }
}
