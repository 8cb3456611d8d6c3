// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator.transition): OnTransitionTextListener gives the
// selected tab's TextView the selected colour and size (sp), the others the unselected ones.
package com.shizhefei.view.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int mSelectColor = 0xFFFF0000;
    private int mUnSelectColor = 0xFF000000;
    private float mSelectSize = 14;
    private float mUnSelectSize = 14;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        mSelectColor = selectColor;
        mUnSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        mSelectSize = selectSize;
        mUnSelectSize = unSelectSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Here the tab snaps to one style at one half, while the library blends colour and
            // size by selectPercent.
            boolean selected = selectPercent >= 0.5f;
            textView.setTextColor(selected ? mSelectColor : mUnSelectColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectSize : mUnSelectSize);
        }
    }
}
