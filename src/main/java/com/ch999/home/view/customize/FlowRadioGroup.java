/*
 * Lays out radio-group children in wrapping rows rather than one line. onMeasure walks the
 * children once, adding each child's width plus margins to the current row until the next child
 * would overflow the given width, then starts a new row and adds the finished row's tallest
 * height. onLayout repeats the same wrap test against the group's real width, so rows land where
 * measurement predicted. Both passes read margins by casting each child's params to
 * MarginLayoutParams.
 */
package com.ch999.home.view.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {


    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);


        int lineHeight = 0;
        int lineWidth = 0;

        int childCount = getChildCount();

        int listWidth = 0;
        int listHeight = 0;

        for (int i = 0; i < childCount; i++) {

            View child = getChildAt(i);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + marginLayoutParams.leftMargin
                    + marginLayoutParams.rightMargin;

            // The wrap test counts both paddings every time; e.g. sizeWidth 300, padding 10+10,
            // lineWidth 200, child 90 gives 310 > 300, so the child opens a new row.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > sizeWidth) {
                listWidth = Math.max(lineWidth, listWidth);
                listHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            }
            // A row is only closed when a later child overflows, so the last row is added here or
            // its width and height would be lost.
            if (i == childCount - 1) {
                listWidth = Math.max(lineWidth, listWidth);
                listHeight += lineHeight;
            }

        }

        // With no children the content size is just the padding.
        listWidth += getPaddingLeft() + getPaddingRight();
        listHeight += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec keeps the parent's size; AT_MOST and UNSPECIFIED both report the content
        // size, which is not clamped to an AT_MOST limit.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : listWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : listHeight);


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();


            // r - l is the group's own width, matching sizeWidth in measurement; the left cursor
            // already includes the left padding.
            if (left + marginLayoutParams.leftMargin + childWidth + marginLayoutParams.rightMargin + getPaddingRight() > r - l) {
                left = getPaddingLeft();
                top += lineHeight;
                // The new row's height starts from this child alone, since the previous row is
                // finished.
                lineHeight = getChildAt(i).getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

            } else {
                lineHeight = Math.max(lineHeight, childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            }
            int cl = left + marginLayoutParams.leftMargin;
            int ct = top + marginLayoutParams.topMargin;
            int cr = cl + childWidth;
            int cb = ct + childHeight;
            child.layout(cl, ct, cr, cb);
            // Advance the cursor past both margins so the next child's wrap test sees the full
            // space used.
            left += marginLayoutParams.leftMargin + childWidth + marginLayoutParams.rightMargin;
        }

    }
}
