package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * RadioGroup that lays out children left to right and wraps to a new line when a row is full.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A new row starts once the running row width plus padding goes past sizeWidth.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 测量所有child的宽和高
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度，width不断取最大宽度；高度不断加高
        int lineWidth = 0;
        int lineHeight = 0;

        // With no children, the size falls back to padding alone.
        int cCount = getChildCount();

        // 遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 得到child的lp
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

              /*
              如果加入当前child，则超出最大宽度，则的到目前最大宽度给width，类加height 然后开启新行
              */

            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {

                // Closing a row: keep the widest row, and add the finished row's height to the
                // total.
                width = Math.max(lineWidth, width);
                lineWidth = childWidth;

                height += lineHeight;

                lineHeight = childHeight;

            } else {

                // 否则累加值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);

            }

            // The last row is never closed by a wrap, so add it here.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }
        // Padding is added once to the total, not per row.
        width += getPaddingLeft() + getPaddingRight();

        height += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec wins; otherwise the computed wrap size is used. Both axes are decided
        // independently.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        // 当前行顶部位置
        int lineTop = getPaddingTop();
        // 当前行左边位置
        int lineLeft = getPaddingLeft();
        // 当前行的最大高度
        int lineHeight = 0;
        // This repeats the wrapping rule from onMeasure, so rows must break at the same children
        // in both methods.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // 当前childView实际占据的一行的宽度（包括margin）
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前childView实际占据的一高度（包括margin）
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            /*
            计算当前行累加这个childView的宽度是否超出最大宽度
            若超出，重新开启新的一行，lineLeft回到左内边距，lineTop增加上一行的高度
             */
            if (lineLeft + childWidth + getPaddingRight() > r - l) {
                lineTop += lineHeight;
                lineHeight = 0;
                lineLeft = getPaddingLeft();

            }

            // Margins go inside each cell; childWidth with margins moves lineLeft forward.
            int left = lineLeft + lp.leftMargin;
            int top = lineTop + lp.topMargin;

            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();

            child.layout(left, top, right, bottom);

            lineLeft += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);

        }

    }
}
