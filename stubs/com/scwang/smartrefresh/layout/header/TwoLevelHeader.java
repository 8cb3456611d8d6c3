// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): TwoLevelHeader, a header wrapping another header (its child) that opens a
// "second floor" when pulled past floorRage times the header height and released.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    protected boolean mEnableTwoLevel = true;
    protected float mFloorRage = 1.9f;
    protected float mMaxRage = 2.5f;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        mEnableTwoLevel = enabled;
        return this;
    }

    public TwoLevelHeader setFloorRage(float rage) {
        mFloorRage = rage;
        return this;
    }

    public TwoLevelHeader setMaxRage(float rage) {
        mMaxRage = rage;
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** The layout asks this when the header is released at {@code percent} of its height. */
    public boolean isTwoLevelReached(float percent) {
        return mEnableTwoLevel && percent >= mFloorRage;
    }

    /** @return whether the second floor stays open */
    public boolean openTwoLevel(RefreshLayout layout) {
        return mTwoLevelListener != null && mTwoLevelListener.onTwoLevel(layout);
    }

    public float getMaxRage() {
        return mEnableTwoLevel ? mMaxRage : 1f;
    }

    private RefreshHeader innerHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        RefreshHeader inner = innerHeader();
        if (inner != null) {
            inner.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        RefreshHeader inner = innerHeader();
        if (inner != null) {
            inner.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
