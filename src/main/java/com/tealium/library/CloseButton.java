package com.tealium.library;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A custom text view which represents a close action button.
 */
final class CloseButton extends TabButton {
        CloseButton(Context context, int id) {
                super(context, id);

                /* Set the label and alignment */
                this.setText("X");

                // The cast relies on the RelativeLayout params set by TabButton. These rules pin
                // the button to the panel's top-left corner.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

}
