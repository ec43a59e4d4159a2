/*
 * Draws a small white triangle in the panel's bottom-right corner as a resize cue; the dragging
 * itself is read by a separate, larger view that FloatingPanel puts over that corner. The path is
 * built after the first layout and filled by onDraw.
 */
package com.tealium.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A custom view representing the handle which controls resizing
 */
final class ResizeHandle extends View implements ViewTreeObserver.OnGlobalLayoutListener {
        /** The Paint object which draws the handle */
        private Paint paint = new Paint();
        /** The Path object which is updated with drawing points */
        private Path  path;

        ResizeHandle(Context context, int resizeHandleId) {
                super(context);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.WHITE);

                this.path = new Path();

                // Width and height are still zero here, so the path is built in onGlobalLayout.
                this.getViewTreeObserver().addOnGlobalLayoutListener(this);
                this.setId(resizeHandleId);

                int size = ViewUtils.dipToPixels(this, 10);
                int margin = ViewUtils.dipToPixels(this, 5);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                params.setMargins(margin, margin, margin, margin);
                this.setLayoutParams(params);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        @Override
        protected final void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                canvas.drawPath(this.path, this.paint);
        }

        @Override
        public final void onGlobalLayout() {
                // Removed on the first call so the path is built just once; without it, each
                // layout would append another triangle to the same path.
                ViewUtils.removeOnGlobalLayoutListener(this.getViewTreeObserver(), this);

                // For a 10 by 10 pixel view this traces (0,10), (10,0), (10,10) and back, filling
                // the lower-right half.
                this.path.moveTo(0, this.getHeight());
                this.path.lineTo(this.getWidth(), 0);
                this.path.lineTo(this.getWidth(), this.getHeight());
                this.path.lineTo(0, this.getHeight());
        }

}
