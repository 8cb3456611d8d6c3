// Stand-in for BubbleView (com.cpiz.android.bubbleview): BubbleTextView, a TextView on a rounded bubble whose
// fill colour can be set.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleTextView extends AppCompatTextView {

    private final GradientDrawable mBubble = new GradientDrawable();

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubble.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        mBubble.setColor(0xCC000000);
        // The bubble is a plain rounded rectangle with no arrow, unlike BubbleView, which draws a
        // pointing arrow on one side.
        setBackground(mBubble);
    }

    public void setFillColor(int fillColor) {
        mBubble.setColor(fillColor);
        invalidate();
    }
}
