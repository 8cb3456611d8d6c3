/*
 * An ImageView that clips its drawing to a rounded rectangle with 12-pixel corners. onLayout
 * stores the laid-out size in width and height, and onDraw builds the outline from that size,
 * clips the canvas, then lets ImageView draw the image inside the clip.
 */
package com.ch999.product.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so this view
        // falls back to a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Views 12 pixels or smaller in either dimension are drawn unclipped. Example: for 100x60
        // the straight edges span 12 to 88 and 12 to 48, and each corner is a quadratic curve with
        // its control point at the true corner.
        if(width > 12 && height>12){
            Path path = new Path();
            path.moveTo(12, 0);
            path.lineTo(width-12, 0);
            path.quadTo(width, 0, width, 12);
            path.lineTo(width,  height-12);
            path.quadTo(width, height, width-12, height);
            path.lineTo(12, height);
            path.quadTo(0, height, 0, height-12);
            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
