/*
 * A SmartRefreshLayout header built in code: a padded, centred line of grey text. The layout
 * drives it through onStateChanged as a pull moves through pulling, release, refreshing and
 * finished. getView returns the layout itself, so this text is all the header shows.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The app's pull-to-refresh header: one line of text following the refresh state. */
public class DefaultRefreshHeader extends LinearLayout implements RefreshHeader {

    private final TextView titleText;

    public DefaultRefreshHeader(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here; the (Context, AttributeSet) form is the one used when the header
     * is declared in XML.
     */
    public DefaultRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = UITools.dip2px(context, 15);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setText("下拉刷新");
        addView(titleText);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // Only newState matters. None shares the idle text with PullDownToRefresh, so the header
        // reads correctly once a refresh resets. Any other state keeps whatever text was set last.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                titleText.setText("刷新完成");
                break;
            default:
                break;
        }
    }
}
