/*
 * Shows the panel's single-line title in the top row between the close and minimize buttons, found
 * by the ids passed in.
 */
package com.tealium.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A custom {@link TextView} used to display the panel's title
 */
final class TitleLabel extends TextView {
        TitleLabel(Context context, int closeButtonId,
                        int minimizeButtonId) {
                super(context);

                this.setText("Example Inspector");
                this.setTextSize(13.0f);
                this.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
                this.setTextColor(Color.rgb(204, 204, 204));
                this.setSingleLine();

                // RIGHT_OF and LEFT_OF fix its width to the span between the buttons despite
                // WRAP_CONTENT; ALIGN_PARENT_TOP with ALIGN_BOTTOM on the close button makes it as
                // tall as that button, so the vertical gravity centers the text on their row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                this.setLayoutParams(params);

                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.RIGHT_OF, closeButtonId);
                params.addRule(RelativeLayout.LEFT_OF, minimizeButtonId);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, closeButtonId);
        }

}
