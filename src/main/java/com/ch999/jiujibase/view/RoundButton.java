/*
 * Keeps one GradientDrawable as the background and reshapes it: its corner radius follows half the
 * view height, and the color and stroke setters change that drawable instead of replacing the
 * background.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with fully rounded ends: setBackgroundColor fills the rounded shape and
 * setStrokeColors draws its 1 px outline.
 */
public class RoundButton extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        shape.setColor(0);
        setBackground(shape);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height makes both ends semicircles, e.g. 40 px tall gives a radius of 20.
        shape.setCornerRadius(h / 2f);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        invalidate();
    }

    public void setStrokeColors(int color) {
        // The stroke width is half the display density, rounded and at least 1 px: density 3 gives
        // 2 px, density 1 gives 1 px.
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2)), color);
        invalidate();
    }
}
