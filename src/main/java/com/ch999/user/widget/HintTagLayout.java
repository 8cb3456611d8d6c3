/*
 * Inflates a badge layout straight into this LinearLayout and lets callers fill its count and
 * status labels together through setBadgeView.
 */
package com.ch999.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.user.R;

/**
 * 功能:
 *  自定义标签,数字和状态
 */

public class HintTagLayout extends LinearLayout {
    private TextView mBadgeCountTv;
    private TextView mBadgeStatusTv;

    public HintTagLayout(Context context) {
        this(context, null);
    }

    public HintTagLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches the inflated views as children, which initView must follow
        // since it looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.layout_badgeview, this);
        this.initView();
    }

    private void initView() {
        this.mBadgeCountTv = (TextView) this.findViewById(R.id.tv_badge_count);
        this.mBadgeStatusTv = (TextView) this.findViewById(R.id.tv_badge_status);
    }

    /**
     * 设置BadgeView
     */
    public void setBadgeView(String countStr, String statusStr) {
        // Both labels are always set together; a null string shows as empty text.
        mBadgeCountTv.setText(countStr);
        mBadgeStatusTv.setText(statusStr);
    }
}
