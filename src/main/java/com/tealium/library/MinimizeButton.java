package com.tealium.library;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A custom text view which represents a minimize action button.
 */
final class MinimizeButton extends TabButton {
        MinimizeButton(Context context, int id) {
                super(context, id);

                /* Set the label and alignment */
                this.setText("_");

                // Uses the same cast as the close button, but pins this button to the top-right
                // corner, opposite the close button.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

}
