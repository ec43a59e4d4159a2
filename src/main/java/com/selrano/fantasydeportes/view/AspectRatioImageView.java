package com.selrano.fantasydeportes.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrano.fantasydeportes.StyleableAttrs;

/**
 * An ImageView that knows the dimensions it should be at and adapts the
 * view bounds accordingly.
 */
public class AspectRatioImageView extends ImageView {
    /**
     * 0 means no ratio is set, and onMeasure then falls back to normal ImageView measuring.
     */
    private float aspectRatio = 0;

    /**
     * This constructor reads no attributes, so the ratio stays 0 until setAspectRatio is called.
     */
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.AspectRatioImageView, 0, 0);
        try {
            // We will either get a simple ratio in the form of a float like 1.5,
            // Or a ratio of 2 integers in the form 2:3, 16:9, etc...
            String ratio = a.getString(0);
            if (ratio == null) {
                // No ratio given; keep the current one.
                return;
            }
            String[] dimens = ratio.split(":");

            try {
                // A value with more than one colon matches neither branch and leaves the ratio
                // unchanged.
                if (dimens.length == 1) {
                    // We have a single float.
                    setAspectRatio(Float.parseFloat(dimens[0]));
                }

                if (dimens.length == 2) {
                    // We have a ratio of 2 integers.
                    float ratioNum = (float)Integer.parseInt(dimens[0]) / Integer.parseInt(dimens[1]);
                    setAspectRatio(ratioNum);
                }
            } catch (Exception ignored) {}
        } finally {
            // Done in finally so the early return for a missing ratio still releases the array.
            a.recycle();
        }
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);

            // The ratio is width over height, and the result is truncated. For example, width 300
            // at ratio 1.5 gives height 200. The height spec is ignored.
            int height = (int)(width / aspectRatio);

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * No relayout is requested here. The new value applies at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
