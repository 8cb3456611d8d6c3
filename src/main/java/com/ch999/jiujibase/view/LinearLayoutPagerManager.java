/*
 * Overrides child measurement so that each item's size along the orientation is the list's inner
 * size divided by itemCount, minus the item's own margins.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that sizes every item so that itemCount items fill the list along its
 * orientation (4.5 shows four items and half of the fifth).
 */
public class LinearLayoutPagerManager extends LinearLayoutManager {

    private final float itemCount;

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout, float itemCount) {
        super(context, orientation, reverseLayout);
        this.itemCount = itemCount;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        if (getOrientation() == HORIZONTAL) {
            int space = getWidth() - getPaddingLeft() - getPaddingRight();
            // Writes into the child's layout params before the base measure, so any width the item
            // layout declared is replaced; e.g. width 1000, no padding, itemCount 4.5, margins 10
            // each: round(222.2) - 20 = 202.
            lp.width = Math.round(space / itemCount) - lp.leftMargin - lp.rightMargin;
        } else {
            int space = getHeight() - getPaddingTop() - getPaddingBottom();
            lp.height = Math.round(space / itemCount) - lp.topMargin - lp.bottomMargin;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
