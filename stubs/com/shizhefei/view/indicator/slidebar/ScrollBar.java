// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.slidebar): ScrollBar, drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    void draw(Canvas canvas, int tabLeft, int tabRight, int indicatorHeight);
}
