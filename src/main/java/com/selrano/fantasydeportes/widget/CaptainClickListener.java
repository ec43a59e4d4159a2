/*
 * Click handler that asks LineupLoader to make the popup's player captain for the selected
 * matchday, then dismisses the popup.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.loaders.LineupLoader;

class CaptainClickListener implements View.OnClickListener {

  final PlayerActionPopup popup;

  CaptainClickListener(PlayerActionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    // The matchday uid comes from the UserSession singleton, not from the popup.
    String uid = UserSession.getInstance().getSelectedStat().getMatchDay().getUid();
    LineupLoader.getInstance(popup.context).chooseCaptain(uid, popup.player.getUid());
    popup.popupWindow.dismiss();
  }
}
