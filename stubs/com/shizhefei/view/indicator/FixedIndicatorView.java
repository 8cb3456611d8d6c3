// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): FixedIndicatorView lays the adapter's tabs out
// in equal widths; a click selects the tab, restyles the tabs through the transition listener, moves the scroll
// bar and calls the OnItemSelectedListener.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private ScrollBar mScrollBar;
    private OnTransitionListener mTransitionListener;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int mSelectedTabIndex;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(v -> {
                int preSelect = mSelectedTabIndex;
                setCurrentItem(position, true);
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(v, position, preSelect);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (mSelectedTabIndex >= adapter.getCount()) {
            mSelectedTabIndex = 0;
        }
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onPageScrollListener) {
        mTransitionListener = onPageScrollListener;
        updateTabs();
    }

    /**
     * The anim argument is ignored here, so the selection and scroll bar move at once, while the
     * library's view can slide the bar to the new tab.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mSelectedTabIndex = count == 0 ? item : Math.max(0, Math.min(item, count - 1));
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mSelectedTabIndex);
            if (mTransitionListener != null) {
                mTransitionListener.onTransition(tab, i, i == mSelectedTabIndex ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar != null && mSelectedTabIndex < getChildCount()) {
            View tab = getChildAt(mSelectedTabIndex);
            mScrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
