/*
 * Not a View itself: it builds a horizontal LinearLayout of numbered circular cells, which callers
 * add through getLinearLayout. A tap highlights cells by the cell's 1-based position but reports
 * its label, start + i. So with start 0, tapping the cell labelled 3 highlights four cells and
 * reports 3. Each highlight change repaints every cell with a new oval background.
 */
package com.ch999.order.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "would you recommend us" scale of the evaluation page: count cells numbered from start
 * (0 to 10), sized to share the given width. Tapping cell n highlights cells up to n and reports
 * n to the RecommendListener; changeCurrentNum highlights the first num cells.
 */
public class MyRecView {

    public interface RecommendListener {
        void onRecommendListener(int currentNum);
    }

    private final LinearLayout mLinearLayout;
    private boolean mClickable = true;
    private RecommendListener mRecommendListener;

    public MyRecView(Context context, int count, int textSize, int start, int width) {
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Square cells of width / count pixels each; for example, width 1000 and count 11 give
        // 90px cells. A count of 0 or less builds no cells and avoids dividing by zero.
        int cell = count > 0 ? width / count : 0;
        for (int i = 0; i < count; i++) {
            TextView item = new TextView(context);
            item.setLayoutParams(new LinearLayout.LayoutParams(cell, cell));
            item.setGravity(Gravity.CENTER);
            // The text is drawn at 80% of the given size.
            item.setTextSize(textSize * 0.8f);
            item.setText(String.valueOf(start + i));
            final int num = start + i;
            final int position = i + 1;
            item.setOnClickListener(v -> {
                // mClickable is this object's own flag: setClickable here does not change whether
                // the cells themselves are clickable.
                if (!mClickable) {
                    return;
                }
                changeCurrentNum(position);
                if (mRecommendListener != null) {
                    mRecommendListener.onRecommendListener(num);
                }
            });
            mLinearLayout.addView(item);
        }
        // Starts with no cell highlighted.
        changeCurrentNum(0);
    }

    public void changeCurrentNum(int num) {
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            TextView item = (TextView) mLinearLayout.getChildAt(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            // num counts cells from the left: 0 clears all of them, and any num of count or more
            // fills all of them.
            boolean on = i < num;
            bg.setColor(on ? 0xfff21c1c : 0xfff5f5f5);
            item.setBackground(bg);
            item.setTextColor(on ? Color.WHITE : 0xff333333);
        }
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setRecommendListener(RecommendListener listener) {
        mRecommendListener = listener;
    }

    public LinearLayout getLinearLayout() {
        return mLinearLayout;
    }
}
