/*
 * A CoordinatorLayout behavior that slides its child up and down to follow an AppBarLayout's
 * scroll offset. On each app bar change it reads the offset: zero shows the child fully and may
 * reset the product list to its first item, full collapse hides the child by its own height, and
 * anything between moves the child by the change since the last callback. lastOffset carries that
 * previous offset between callbacks, and the other views are found by id on first use and cached.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.google.android.material.appbar.AppBarLayout;

public class SampleHeaderBehavior extends CoordinatorLayout.Behavior<View> {
    private View mBrandsView;
    private View mTopSortView;
    private View mClassification;
    private RecyclerView mProductRecyler;
    private final String TAG = "SampleHeaderBehavior";

    public SampleHeaderBehavior() {
    }

    public SampleHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child,
                                   @NonNull View dependency) {
        // onDependentViewChanged casts the dependency to AppBarLayout, relying on this filter.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts any nested scroll that includes the vertical axis.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Previous app bar offset, updated at the end of every onDependentViewChanged call.
     */
    int lastOffset = 0;

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child,
                                          @NonNull View dependency) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

        // The app bar's behavior is cast to AppBarLayout.Behavior; its offset is zero when fully
        // expanded and turns negative as the bar scrolls up.
        int offset = ((AppBarLayout.Behavior) layoutParams.getBehavior()).getTopAndBottomOffset();
        if (offset == 0) {
            setSearchBarExpand(child, parent);
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            setSearchBarClose(child);
        } else {
            // Between the two ends the child tracks the scroll delta rather than an absolute
            // position.
            moveSearchBar(appBarLayout, lastOffset, offset, child);
        }
        lastOffset = offset;
        return true;
    }

    /**
     * 展开上面的搜索栏
     *
     * @param child
     */
    private void setSearchBarExpand(View child, CoordinatorLayout parent) {
        child.setTranslationY(0);
        scrollToOne(parent);
    }

    private void setSearchBarClose(View child) {
        // A translation of minus its height moves the child fully above where it was laid out.
        child.setTranslationY(-child.getHeight());
    }

    private void moveSearchBar(AppBarLayout dependency, int lastOffset, int offset, View child) {
        if (mTopSortView == null) {
            mTopSortView = dependency.findViewById(R.id.layout_top_sort);
        }

        // Part of the app bar still on screen, e.g. height 300 and offset -120 leave 180.
        int totalBarHeight = dependency.getHeight() - Math.abs(offset);
        if (totalBarHeight >= mTopSortView.getHeight()) {
            // Example: lastOffset -40 and offset -60 give move 40 - 60 = -20, so the child rises
            // 20px, then is clamped to between -height and 0.
            int move = Math.abs(lastOffset) - Math.abs(offset);
            int willToMove = (int) (child.getTranslationY() + move);
            if (willToMove < -child.getHeight()) {
                willToMove = -child.getHeight();
            } else if (willToMove > 0) {
                willToMove = 0;
            }
            child.setTranslationY(willToMove);
        } else {
            // Once the visible app bar is shorter than the top sort layout, the child stays fully
            // hidden.
            child.setTranslationY(-child.getHeight());
        }
    }

    /**
     * 头部完全展开且品牌或分类可见时，RecyclerView滑动到第一项
     */
    private void scrollToOne(CoordinatorLayout parent) {
        // Both views are looked up together the first time, keyed only on mBrandsView being null.
        if (mBrandsView == null) {
            mBrandsView = parent.findViewById(R.id.layout_brands);
            mClassification = parent.findViewById(R.id.ll_advertisements);
        }
        if (mBrandsView.getVisibility() == View.VISIBLE || mClassification.getVisibility() == View
                .VISIBLE) {
            if (mProductRecyler == null) {
                mProductRecyler = parent.findViewById(R.id.swipe_target);
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) mProductRecyler.getLayoutManager();
            int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();// 第一条完全展示的位置
            // A position of -1, when no item is completely visible, also triggers the scroll to
            // the top.
            if (firstPosition != 0) {
                mProductRecyler.scrollToPosition(0);
            }
        }
    }
}
