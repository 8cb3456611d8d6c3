/*
 * Places one drawable, sized by the caller, on a chosen side of the text through setDrawable.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows one drawable of a given size beside its text: direction 0 left, 1 top,
 * 2 right, 3 bottom.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the drawable, scaled to width x height pixels, on the given side. */
    public void setDrawable(int direction, Drawable drawable, int width, int height) {
        if (drawable != null) {
            // setCompoundDrawables draws a drawable at its current bounds and does not size it, so
            // width and height are applied here first.
            drawable.setBounds(0, 0, width, height);
        }
        // Only the side matching direction gets the drawable and the other three are cleared. A
        // direction outside 0 to 3, or a null drawable, clears all four sides.
        setCompoundDrawables(direction == 0 ? drawable : null, direction == 1 ? drawable : null,
                direction == 2 ? drawable : null, direction == 3 ? drawable : null);
    }
}
