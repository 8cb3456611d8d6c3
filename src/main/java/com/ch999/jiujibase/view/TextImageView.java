/*
 * Sets an explicit square size on a drawable and installs it as the only compound drawable, above
 * the text.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a picture above it.
 */
public class TextImageView extends AppCompatTextView {

    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drawable above the text, scaled to size x size pixels. */
    public void showTopDrawable(Drawable drawable, int size) {
        if (drawable != null) {
            // setCompoundDrawables draws at the drawable's bounds, so without them it would have
            // no size; passing null removes the top picture, and the other three sides are always
            // cleared.
            drawable.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, drawable, null, null);
    }
}
