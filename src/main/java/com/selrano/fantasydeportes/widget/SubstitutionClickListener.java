/*
 * Click handler that asks LineupLoader for the players that can fill the popup's slot in the
 * selected matchday, then dismisses the popup.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

import com.selrano.fantasydeportes.loaders.LineupLoader;

class SubstitutionClickListener implements View.OnClickListener {

  final PlayerActionPopup popup;

  SubstitutionClickListener(PlayerActionPopup popup) {
    this.popup = popup;
  }

  @Override
  public void onClick(View v) {
    String uid = popup.session.getSelectedStat().getMatchDay().getUid();
    LineupLoader.getInstance(popup.context).placeablePlayersForSlot(uid, popup.slot);
    popup.popupWindow.dismiss();
  }
}
