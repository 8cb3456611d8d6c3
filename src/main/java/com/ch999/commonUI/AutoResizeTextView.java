/*
 * After each layout it tries text sizes from the starting size downward, one pixel at a time, in a
 * copy of the paint. It stops at the first size whose wrapped text fits the free height, or at the
 * 10sp floor. The size is applied only when it changed.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shrinks its text size (down to a minimum) until the text fits its height. */
public class AutoResizeTextView extends AppCompatTextView {

    private final float minTextSize;
    /**
     * Captured once in the constructor. Every layout restarts from it, so the text can grow again
     * when more room appears.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        // 10sp in pixels: 30 px at density 3.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The width and height inside the compound padding, which is the room the text may use.
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0 || getText() == null || getText().length() == 0) {
            return;
        }
        // Each pass measures in a copy, so the view's own size changes only once, below.
        float size = maxTextSize;
        TextPaint paint = new TextPaint(getPaint());
        // For example, 42 px down to a 30 px floor tries 42, 41 and so on. If none fits, it ends
        // at 30. With a fractional floor such as 27.5, it ends at 27, just under the floor.
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= height) {
                break;
            }
            size -= 1;
        }
        // setTextSize asks for a new layout; skipping the equal size keeps onLayout from
        // triggering itself again and again.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
