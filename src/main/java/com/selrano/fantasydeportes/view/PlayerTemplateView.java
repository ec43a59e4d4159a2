/*
 * A RelativeLayout that only stores a PlayerActionPopup reference for other code to set and read;
 * it adds no layout or drawing of its own.
 */
package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.widget.PlayerActionPopup;

public class PlayerTemplateView extends RelativeLayout {

    /**
     * Stays null until setPlayerActionPopupWindow is called; no constructor sets it.
     */
    private PlayerActionPopup playerActionPopupWindow;

    public PlayerTemplateView(Context context) {
        super(context);
    }

    public PlayerTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerActionPopup getPlayerActionPopupWindow() {
        return playerActionPopupWindow;
    }

    public void setPlayerActionPopupWindow(PlayerActionPopup playerActionPopupWindow) {
        this.playerActionPopupWindow = playerActionPopupWindow;
    }
}
