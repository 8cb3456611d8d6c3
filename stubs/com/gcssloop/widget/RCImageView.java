// Stand-in for rclayout (com.gcssloop.widget): RCImageView, an ImageView clipped to rounded corners.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class RCImageView extends AppCompatImageView {

    private int mRadius;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub reads no corner attribute from XML, so the radius stays 0 until setRadius is
        // called. rclayout reads the corners from its attributes.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
            }
        });
        setClipToOutline(true);
    }

    /** Radius of all four corners, in px. */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidateOutline();
        invalidate();
    }
}
