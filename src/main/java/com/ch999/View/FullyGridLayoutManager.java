/*
 * A GridLayoutManager that measures all of its rows (auto-measure) and refuses vertical scrolling,
 * so that an enclosing scroll container does the scrolling instead.
 */
package com.ch999.View;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid layout manager for a list inside a scrolling parent: the list is as tall as all its rows
 * and does not scroll itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false makes the RecyclerView ignore vertical drags, leaving them to its
        // parent.
        return false;
    }
}
