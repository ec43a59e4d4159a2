package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.selrano.fantasydeportes.StyleableAttrs;
import com.selrano.fantasydeportes.ui.ViewStateEffect;

/**
 * Text view with this package's asset-font support that forwards enabled and pressed states to a
 * ViewStateEffect wrapping its background and a tint color taken from XML.
 */
public class ClickTintTextView extends TextView {

    private ViewStateEffect tintHelper;

    public ClickTintTextView(Context context) {
        super(context);
        initTint(0);
    }

    public ClickTintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ClickTintView);
        // Tint comes from index 0 of ClickTintView and defaults to 0 when the attribute is absent.
        int tintColor = a.getColor(0, 0);
        a.recycle();
        initTint(tintColor);
    }

    private void initTint(int color) {
        // Unlike the layout variant this does not force clickability, so the pressed tint only
        // follows touches once the view is made clickable, for example by setting a click
        // listener.
        tintHelper = new ViewStateEffect(this, getBackground(), color);
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tintHelper.setEnabled(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        tintHelper.setActive(pressed);
    }
}
