/*
 * Tap handler for the disabled add button. It translates the stored reason names through the row
 * and shows them joined by commas in a long toast, or shows nothing when none translate.
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;
import android.widget.Toast;

import com.selrano.fantasydeportes.ui.StringFormatter;

import java.util.List;

class PlayerReasonsListener implements View.OnClickListener {
    final PlayerListItem owner;
    final List reasons;

    PlayerReasonsListener(PlayerListItem owner, List reasons) {
        this.owner = owner;
        this.reasons = reasons;
    }

    @Override public void onClick(View v) {
        String message = StringFormatter.join(", ", owner.translateReasons(reasons));

        if (message.length() > 0) {
            Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
        }
    }
}
