/*
 * Click handler that opens PlayerInfoActivity for the popup's player using the popup's context,
 * then dismisses the popup.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.view.View;

import com.selrano.fantasydeportes.activity.PlayerInfoActivity;

class PopupPlayerInfoClickListener implements View.OnClickListener {

  final PlayerActionPopup popup;

  PopupPlayerInfoClickListener(PlayerActionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    Context context = popup.context;
    // It is attached only when the popup has a player, so the uid read here has a player to come
    // from.
    context.startActivity(PlayerInfoActivity.newIntent(context, popup.player.getUid()));
    popup.popupWindow.dismiss();
  }
}
