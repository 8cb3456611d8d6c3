/*
 * Replaces any non-exact height constraint with a very large AT_MOST bound before the normal
 * measure, so a wrap-content list measures to the full height of its content.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list placed inside another scrolling view: unless its height is fixed, it is as tall as all
 * its items, so the outer view does the scrolling.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            // Shifted right by two because a measure spec keeps its mode in the top two bits,
            // leaving only 30 bits for the size.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
