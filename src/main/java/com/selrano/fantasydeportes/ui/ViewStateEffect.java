/*
 * Marks a view as active by swapping its background to a solid color or by darkening a drawable,
 * and greys the drawable out when disabled. setActive and setEnabled store flags and applyEffect
 * redraws from them; because enabled starts false, setActive does nothing until setEnabled(true)
 * is called.
 */
package com.selrano.fantasydeportes.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Applies an effect to the background of a view during or after some state change
 *
 */
public class ViewStateEffect
{
    private boolean active, enabled;
    private View view;
    private Drawable drawable;
    private int color;
    private Drawable originalBackground;

    public ViewStateEffect(View v, Drawable d, int c)
    {
        view = v;
        drawable = d;
        color = c;

        // Captured once so the inactive state can restore the view's starting background.
        originalBackground = v.getBackground();
    }

    private void applyEffect()
    {
        // A color of 0 means the drawable effect is used instead, so transparent cannot serve as
        // the active color.
        if (!enabled || (drawable == null && color == 0)) return;
        if (color != 0)
        {
            if (null == originalBackground)
            {
                view.setBackgroundColor(active ? color : Color.TRANSPARENT);
            }
            else
            {
	            view.setBackground(active ? new ColorDrawable(color) : originalBackground);
            }
        }
        else if (active)
        {
            // Overlays translucent black on the drawable's pixels to darken it.
            drawable.setColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
            drawable.clearColorFilter();
        }

        view.invalidate();
    }

    public void setActive(boolean a)
    {
        active = a;
        applyEffect();
    }

    public void setEnabled(boolean e)
    {
        enabled = e;
        if (null != drawable)
        {
	        if (!enabled)
	        {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 renders the drawable in greyscale.
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                drawable.setColorFilter(filter);

		        view.invalidate();
	        }
		    else
	        {
	            applyEffect();
	        }
        }
    }

}
