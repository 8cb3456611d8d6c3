// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the part that headers and footers share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's interface, this one lacks onFinish, onReleased and getSpinnerStyle.
 */
public interface RefreshInternal {
    @NonNull
    View getView();

    /** Called while the layout is pulled: offset in px, height the header/footer height. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    default void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                                @NonNull RefreshState newState) {
    }
}
