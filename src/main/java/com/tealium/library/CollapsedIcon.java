/*
 * Builds the square launcher image that stands in for the panel while it is collapsed.
 * FloatingPanel adds it either directly or, after the shrink animation, through
 * CollapseAnimationListener.
 */
package com.tealium.library;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A custom image view used to display the toggle icon when minimized.
 */
final class CollapsedIcon extends ImageView {
        public CollapsedIcon(Context context, int collapsedSize) {
                super(context);

                // Aligning to all four parent edges makes RelativeLayout stretch the icon over the
                // whole panel, which collapse sizes to the same collapsedSize.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(collapsedSize, collapsedSize);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                this.setImageDrawable(ViewUtils.loadDrawable("img/launcher.png", "launcher"));
                this.setPadding(0, 0, 0, 0);
                this.setScaleType(ScaleType.FIT_CENTER);
                this.setBackgroundColor(Color.TRANSPARENT);
                this.setLayoutParams(params);
        }

}
