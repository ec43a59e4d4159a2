/*
 * Platform TextView with an optional font loaded from assets: XML-built instances read a font path
 * from index 0 of the app's TextView styleable, and setFontFromAsset lets code change it later.
 * ClickTintTextView extends it, and the toolbars here use it for their labels.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.selrano.fantasydeportes.StyleableAttrs;

public class TextView extends android.widget.TextView {

    /**
     * No attributes when created in code, so the default typeface stays.
     */
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TextView);
        // Null when the attribute is absent, which leaves the typeface unchanged.
        String typefaceName = a.getString(0);
        setFontFromAsset(context, typefaceName);

        a.recycle();
    }


    /**
     * Returns true only after the typeface is applied; a null path returns false, and a load
     * failure is logged and returns false with the typeface unchanged.
     */
    public boolean setFontFromAsset(Context context, String typeface) {
        boolean success = false;
        if (typeface != null) {
            Typeface font;
            try {
                font = Typeface.createFromAsset(context.getAssets(), typeface);
            } catch (Exception e) {
                Log.e("TextView", "Failed to set font: " + typeface, e);
                return success;
            }
            setTypeface(font);
            success = true;
        }
        return success;
    }

}
