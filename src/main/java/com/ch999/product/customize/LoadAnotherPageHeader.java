/*
 * Header for the swipe layout that mirrors LoadAnotherPageFooter on a downward drag: when the drag
 * reaches the header's height the arrow turns and the text asks to release, and dropping back
 * below turns both back. Only onMove acts; the other trigger callbacks do nothing.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.ch999.baseres.R;

public class LoadAnotherPageHeader extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    View view;
    ImageView pull_to_refresh_image;
    ProgressBar pull_to_refresh_progress;
    TextView  pull_to_refresh_text,pull_to_refresh_text_time;
    View mRotateView;
    /**
     * Opposite polarity to the footer's flag: false means the threshold has not been passed, true
     * means the arrow shows the release state.
     */
    boolean isRota = false;
    public LoadAnotherPageHeader(Context context) {
        this(context,null);
    }

    public LoadAnotherPageHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadAnotherPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Shares the footer's layout, but the prompt text is not set here, so the layout's own
        // text shows until the first crossing back below the threshold.
        view = inflate(context, R.layout.pull_to_refresh_haderview,null);
        pull_to_refresh_image = view.findViewById(R.id.pull_to_refresh_image);
        pull_to_refresh_progress = view.findViewById(R.id.pull_to_refresh_progress);
        pull_to_refresh_text = view.findViewById(R.id.pull_to_refresh_text);
        pull_to_refresh_text_time = view.findViewById(R.id.pull_to_refresh_text_time);
        mRotateView = view.findViewById(R.id.refresh_content);
        pull_to_refresh_text_time.setVisibility(View.GONE);
        addView(view);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            // Same threshold rule as the footer: absolute scroll at least the header height, for
            // example 150 against a 120 px header.
            if (Math.abs(yScrolled) >= getHeight()) {
                if (!isRota) {
                    //调整箭头向上
                    Animation rotate = new RotateAnimation(-180, 0, pull_to_refresh_image.getWidth() / 2.0F, pull_to_refresh_image.getHeight() / 2.0F);
                    rotate.setDuration(200);
                    rotate.setFillAfter(true);
                    pull_to_refresh_image.startAnimation(rotate);
                    pull_to_refresh_text.setText("释放回到商品详情");
                    isRota = true;
                }
            } else {
                if (isRota) {
                    //调整箭头向下
                    Animation rotate = new RotateAnimation(0, -180, pull_to_refresh_image.getWidth() / 2.0F, pull_to_refresh_image.getHeight() / 2.0F);
                    rotate.setDuration(200);
                    rotate.setFillAfter(true);
                    pull_to_refresh_text.setText("下拉回到商品详情");
                    pull_to_refresh_image.startAnimation(rotate);
                    isRota = false;
                }
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
    }
}
