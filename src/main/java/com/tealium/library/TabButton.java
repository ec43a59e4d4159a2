/*
 * Gives the close and minimize buttons their common look: transparent, bold grey centered text in
 * a 37dp square, with an id that FloatingPanel's other views position against.
 */
package com.tealium.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A custom base styled text view which represents a text button.
 */
abstract class TabButton extends TextView {
        TabButton(Context context, int id) {
                super(context);

                this.setBackgroundColor(Color.TRANSPARENT);
                this.setMinWidth(ViewUtils.dipToPixels(this, 25));
                this.setMinHeight(ViewUtils.dipToPixels(this, 25));
                this.setGravity(Gravity.CENTER);
                this.setTextSize(18.0f);
                this.setTextColor(Color.rgb(128, 128, 128));
                this.setPadding(0, 0, 0, 0);
                this.setTypeface(null, Typeface.BOLD);

                int size = ViewUtils.dipToPixels(this, 37);
                // Subclasses cast getLayoutParams() to RelativeLayout.LayoutParams to add
                // alignment rules, so this type must stay.
                this.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                this.setId(id);
        }

}
