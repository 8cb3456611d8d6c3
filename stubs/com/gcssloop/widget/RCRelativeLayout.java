// Stand-in for rclayout (com.gcssloop.widget): RCRelativeLayout, a RelativeLayout whose children are clipped to
// its (rounded) outline.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No outline provider is set, so clipping follows the background's outline. No XML corner
        // attribute is read here, unlike rclayout.
        setClipToOutline(true);
    }
}
