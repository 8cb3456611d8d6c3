/*
 * A SmartRefreshLayout footer made of a RelativeLayout holding one centred grey TextView. getView
 * returns the layout itself, so the refresh layout places this whole view as its footer. The
 * footer stays blank until a screen sets mTitleText.
 */
package com.ch999.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A load-more footer with no texts of its own: it shows only what the screen puts in mTitleText
 * (e.g. "no more" once the last page is loaded).
 */
public class NullFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Public so that screens set its text directly; while the text is empty, the footer shows only
     * the padding and the line height.
     */
    public TextView mTitleText;

    public NullFooter(Context context) {
        this(context, null);
    }

    public NullFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, cut down to whole pixels; used above and below the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#999999"));
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setPadding(0, padding, 0, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the layout itself as the footer view.
        return this;
    }
}
