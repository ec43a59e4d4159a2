package com.selrano.fantasydeportes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrano.fantasydeportes.ui.ViewStateEffect;

/**
 * Image view that forwards its enabled and pressed states to a ViewStateEffect built around its
 * own drawable, so the effect follows touches and enabling.
 */
public class ClickTintImageView extends ImageView {

    private ViewStateEffect tintHelper;

    public ClickTintImageView(Context context) {
        super(context);
        initTint();
    }

    public ClickTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint();
    }

    private void initTint() {
        // Wraps the drawable present at construction, with a tint color of 0.
        tintHelper = new ViewStateEffect(this, getDrawable(), 0);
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
