/*
 * Draws 1-pixel grid lines with the theme's listDivider drawable. onDraw paints a line under and a
 * line to the right of every visible child. getItemOffsets reserves a matching pixel on the right
 * and bottom of each item, and drops one of them for items that isLastRaw or isLastColum place on
 * an edge. Both checks use the span count from getSpanCount, which only GridLayoutManager and
 * StaggeredGridLayoutManager supply. The draw methods do not consult these checks, so lines are
 * still painted beside edge items.
 */
package com.ch999.product.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 1、这个类让Recycler-view的GridMode模式, Divider排列如同Grid-view一样
 * <p>
 * 2、不支持LinearMode
 */

public class RecyclerViewGridDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{ android.R.attr.listDivider };

    private Drawable mDivider;

    public RecyclerViewGridDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Both draw methods use mDivider directly, so the theme must define listDivider.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The line covers the child plus its horizontal margins, extended by the divider's
            // intrinsic width so it reaches across the vertical line drawn at the right.
            final int left = child.getLeft() - params.leftMargin;
            final int right =
                    child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            // One pixel tall, just below the bottom margin, matching the bottom offset from
            // getItemOffsets.
            final int bottom = top + 1;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // One pixel wide, just right of the right margin, covering the child's height
            // including its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + 1;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {

            // With 3 spans, positions 2, 5 and 8 satisfy this; every position is counted as one
            // cell, header rows included.
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // In a horizontal staggered grid the last column is the final partial block: 10
                // items in 3 spans round down to 9, so position 9 qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
        {
            // Rounds the count down to whole rows: 10 items in 3 spans give 9, so only position 9
            // is in the last row. With exactly 9 items no position reaches 9.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL)
            {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0)
                {
                    return true;
                }
            }
        }
        return false;
    }



    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        // The count comes from the adapter and includes any header rows; the adapter must be set.
        int childCount = parent.getAdapter().getItemCount();
        // The last-row check runs first, so an item in both the last row and the last column keeps
        // its 1-pixel right offset.
        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 1, 0);

        } else if (isLastColum(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, 1);

        }else {
            outRect.set(0,0, 1, 1);
        }

    }
}
