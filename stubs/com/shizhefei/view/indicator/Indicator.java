// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): Indicator, a row of tabs from an
// IndicatorAdapter with a scroll bar under the selected tab.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener onPageScrollListener);

    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Restyles a tab view as it gets (percent 1) or loses (percent 0) the selection. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
