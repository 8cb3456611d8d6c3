/*
 * Measures and places children in rows. onMeasure walks the visible children in order and fills a
 * row until the next child, with its margins, would pass the padded width; it then starts a new
 * row. It sums the row heights and keeps the widest row. onLayout repeats the same walk with the
 * measured sizes to place each child, so both passes must wrap at the same points and any change
 * to the wrapping rule belongs in both. GONE children take no space.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out its children left to right and starts a new row when the next child does not fit, for
 * tags and price labels. Children's margins are kept. It is a LinearLayout so that the tag helpers
 * that fill a LinearLayout can fill it too; its own measuring and layout replace the linear ones.
 */
public class FlowLayout extends LinearLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // With no width limit, every child goes on one row.
        int maxLineWidth = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the full width spec with nothing marked as used, so a
            // MATCH_PARENT child fills a whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 puts a child wider than the row on a row of its own, with no empty row
            // before it. With a 300 px limit and children 120, 120 and 100 wide, 240 fits but 340
            // does not, so the third child starts row two.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY uses the given width and AT_MOST caps the content width at it. The height is the
        // content height unless the mode is EXACTLY, so it is not capped under AT_MOST.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                        : modeWidth == MeasureSpec.AT_MOST ? Math.min(width, sizeWidth) : width,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping is checked against the laid-out width minus right padding, measured from the
        // left edge. This matches onMeasure when the view got its measured width.
        int maxRight = r - l - getPaddingRight();
        int lineLeft = getPaddingLeft();
        int lineTop = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same rule as onMeasure: a row's first child is never moved down, even when it
            // overflows.
            if (lineLeft > getPaddingLeft() && lineLeft + childWidth > maxRight) {
                lineLeft = getPaddingLeft();
                lineTop += lineHeight;
                lineHeight = 0;
            }
            int left = lineLeft + lp.leftMargin;
            int top = lineTop + lp.topMargin;
            // Margins are applied inside the row slot, so the child's own box starts after its
            // left and top margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            lineLeft += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
