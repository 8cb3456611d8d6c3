// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.slidebar): ColorBar, a coloured bar of the given
// height (and width, else the tab's width) centred at the bottom of the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    private int mWidth;

    public ColorBar(Context context, int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    public void draw(Canvas canvas, int tabLeft, int tabRight, int indicatorHeight) {
        int width = mWidth > 0 ? mWidth : tabRight - tabLeft;
        float left = (tabLeft + tabRight - width) / 2f;
        canvas.drawRect(left, indicatorHeight - mHeight, left + width, indicatorHeight, mPaint);
    }
}
