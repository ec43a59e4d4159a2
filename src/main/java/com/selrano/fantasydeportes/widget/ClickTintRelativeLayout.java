package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selrano.fantasydeportes.StyleableAttrs;
import com.selrano.fantasydeportes.ui.ViewStateEffect;

/**
 * Layout that passes its enabled and pressed states to a ViewStateEffect wrapping its background,
 * with the tint color read from XML and the layout forced clickable so touches can press it.
 */
public class ClickTintRelativeLayout extends RelativeLayout {
    private ViewStateEffect tintHelper;

    public ClickTintRelativeLayout(Context context) {
        super(context);
        initTint(0);
    }

    public ClickTintRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.ClickTintView);
        // Index 0 of the ClickTintView styleable is the tint; 0 is used when the attribute is
        // absent, the same value the code-only constructor passes.
        int tintColor = a.getColor(0, 0);
        a.recycle();
        initTint(tintColor);
    }

    private void initTint(int color) {
        tintHelper = new ViewStateEffect(this, getBackground(), color);
        // A RelativeLayout is not clickable by default, and without this touches would never set
        // the pressed state that drives setActive.
        setClickable(true);
        // Re-applies the current enabled state so the new helper starts in step with the view.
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
