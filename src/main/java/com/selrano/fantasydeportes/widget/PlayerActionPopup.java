/*
 * Builds and shows a popup of actions for one player on the lineup field: substitution, info,
 * captain and drop. The constructor inflates the layout and sets up a wrap-content, focusable
 * PopupWindow that closes on outside touches. show() fills in the names and enables each action
 * only when the session and slot allow it. The listeners it attaches read this object's context,
 * player, slot, session and popupWindow. PlayerActionDismissListener hides the overlay again when
 * the window closes.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.manager2.api.soccer.model.lineup.FieldSlot;
import com.selrano.manager2.api.soccer.model.player.Player;

public class PlayerActionPopup {

  Context context;
  final PopupWindow popupWindow;
  private View popupView;
  private final View anchorView;
  UserSession session = UserSession.getInstance();
  Player player;
  FieldSlot slot;
  private boolean bottom;

  private View overlayView;

  public PlayerActionPopup(View anchorView, boolean zoneBottom, Player player, FieldSlot slot, View overlayView) {
    this.anchorView = anchorView;
    this.context = anchorView.getContext();
    this.player = player;
    this.slot = slot;
    this.bottom = zoneBottom;
    this.overlayView = overlayView;

    popupWindow = new PopupWindow(anchorView);

    popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.popup_player, null);
    popupWindow.setContentView(popupView);

    // A background drawable is set so that touches outside the window can dismiss it.
    popupWindow.setBackgroundDrawable(new ColorDrawable());

    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PlayerActionDismissListener(this, overlayView));
  }

  public void show() {
    // With no player, no text is filled in and no action gets a listener, but the overlay and the
    // window are still shown.
    if (player != null) {
      TextView team = (TextView) popupView.findViewById(R.id.player_actions_team_name);
      team.setText(player.getTeam().getTeamCode());

      TextView player = (TextView) popupView.findViewById(R.id.player_actions_player_name);
      player.setText(this.player.getNickname());

      View substitution = popupView.findViewById(R.id.player_action_substitution);
      // A disabled action stays visible at half opacity and gets no listener.
      if (slot == null || !session.isPrimarySelected() || this.player.isLocked()) {
        substitution.setClickable(false);
        substitution.setAlpha(0.5f);
      } else {
        substitution.setOnClickListener(new SubstitutionClickListener(this));
      }

      View info = popupView.findViewById(R.id.player_action_info);
      info.setOnClickListener(new PopupPlayerInfoClickListener(this));

      View captain = popupView.findViewById(R.id.player_action_captain);
      // Captain is offered only in the bottom zone, for an unlocked player with a slot that is
      // not already captain.
      if (!session.isPrimarySelected() || !bottom || this.player.isLocked() || slot == null || slot.isCaptain()) {
        captain.setClickable(false);
        captain.setAlpha(0.5f);
      } else {
        captain.setOnClickListener(new CaptainClickListener(this));
      }

      View drop = popupView.findViewById(R.id.player_action_drop);

      // A missing opening hour counts as closed, and missing market data counts as the player not
      // being marked to sell.
      boolean isOpen = session.getOpeningHour() != null && session.getOpeningHour().isOpened();
      boolean isDropping = session.getMarketResponse() != null && session
          .getMarketResponse().getPlayersMarkedToSell().contains(this.player);
      if (!session.isPrimarySelected() || !isOpen || isDropping) {
        drop.setClickable(false);
        drop.setAlpha(0.5f);
      } else {
        drop.setOnClickListener(new DropPlayerClickListener(this));
      }
    }
    // The offset is a fraction of the anchor height. With a 100 px anchor, the bottom zone gives
    // -20 and the top zone gives -120, which lifts the popup above the anchor.
    int yOffset = (int) ((bottom ? -0.2f : -1.2f) * anchorView.getHeight());
    overlayView.setVisibility(View.VISIBLE);
    overlayView.bringToFront();
    anchorView.bringToFront();
    popupWindow.showAsDropDown(anchorView, 0, yOffset);

  }

}
