/*
 * Records the sign of the last vertical scroll, so callers can check isMoveDown before loading
 * more.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that remembers the direction of its last scroll, so a list can load the next
 * page only while the user moves towards its end.
 */
public class AutoLoadRecyclerView extends RecyclerView {

    /**
     * False until the first vertical scroll.
     */
    private boolean moveDown;

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A scroll with dy == 0, such as a purely horizontal one, keeps the last direction.
        if (dy != 0) {
            // dy = 12 sets true, and dy = -5 sets false.
            moveDown = dy > 0;
        }
    }

    /** True when the last scroll moved towards the end of the list. */
    public boolean isMoveDown() {
        return moveDown;
    }
}
