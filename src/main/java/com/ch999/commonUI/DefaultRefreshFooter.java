/*
 * A SmartRefreshLayout footer built in code: a padded, centred line of grey text. The layout
 * drives it through onStateChanged as a load-more gesture moves through pulling, release, loading
 * and finished. getView returns the layout itself, so this text is all the footer shows.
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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The app's load-more footer: one line of text following the load state. */
public class DefaultRefreshFooter extends LinearLayout implements RefreshFooter {

    private final TextView titleText;

    public DefaultRefreshFooter(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here; the (Context, AttributeSet) form is the one used when the footer
     * is declared in XML.
     */
    public DefaultRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = UITools.dip2px(context, 15);
        setPadding(0, padding, 0, padding);
        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#666666"));
        titleText.setText("上拉加载更多");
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
        // Only newState matters. None shares the idle text with PullUpToLoad, so the footer reads
        // correctly after a load resets. Any other state keeps whatever text was set last.
        switch (newState) {
            case None:
            case PullUpToLoad:
                titleText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                titleText.setText("释放立即加载");
                break;
            case Loading:
                titleText.setText("正在加载...");
                break;
            case LoadFinish:
                titleText.setText("加载完成");
                break;
            default:
                break;
        }
    }
}
