/*
 * getItemOffsets reserves a gap after every item, below it in vertical lists or to its right in
 * horizontal ones, including after the last item. onDraw then fills each gap with a light grey
 * rectangle before the items are drawn. The orientation chosen in the constructor picks the branch
 * in both methods.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A thin grey line between the rows (vertical lists) or the columns (horizontal lists). */
public class BaseRecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int dividerHeight;

    public BaseRecyclerViewDivider(Context context, int orientation) {
        // Any other value is rejected at once, so the two methods only ever see the two checked
        // values.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        this.orientation = orientation;
        // 0.5dp, but never less than 1 px, so the line cannot vanish when the conversion gives 0.
        this.dividerHeight = Math.max(1, UITools.dip2px(context, 0.5f));
        paint.setColor(Color.parseColor("#EEEEEE"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom gets an offset, so items sit dividerHeight apart.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are drawn, so lines follow the rows on screen.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the bottom margin, exactly in the gap reserved above.
                int top = child.getBottom() + params.bottomMargin;
                // It spans the list's width less its side padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // The horizontal case is the same with the axes swapped: right after the item,
                // spanning the padded height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
