/*
 * Footer for a swipetoloadlayout swipe that flips its arrow and prompt text as the drag crosses
 * the footer's own height. Only onMove does work; the other trigger callbacks are empty, so text
 * and arrow keep their last state on release, completion and reset.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.ch999.baseres.R;

public class LoadAnotherPageFooter extends FrameLayout implements SwipeTrigger, SwipeLoadMoreTrigger {
    View view;
    ImageView pull_to_refresh_image;
    TextView  pull_to_refresh_text;
    TextView time;
    View mRotateView;
    /**
     * True while the arrow is at its starting angle; onMove flips it on each threshold crossing so
     * an animation starts once per crossing, not on every move event.
     */
    boolean isRota = true;
    public LoadAnotherPageFooter(Context context) {
        this(context,null);
    }

    public LoadAnotherPageFooter(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadAnotherPageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflates the pull-to-refresh header layout without a parent, then adds it to this frame
        // with addView.
        view = inflate(context, R.layout.pull_to_refresh_haderview,null);
        pull_to_refresh_image = view.findViewById(R.id.pull_to_refresh_image);
        pull_to_refresh_text = view.findViewById(R.id.pull_to_refresh_text);
        time = view.findViewById(R.id.pull_to_refresh_text_time);
        mRotateView = view.findViewById(R.id.refresh_content);
        pull_to_refresh_text.setText("上拉加载图文详情");
        time.setVisibility(View.GONE);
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
        if ( !isComplete ){
            // Threshold is the footer's height: with a 120 px footer, yScrolled of -130 gives 130
            // ≥ 120 and turns the arrow, while -90 turns it back.
            if (Math.abs(yScrolled) >= getHeight()){
                if (isRota){
                    // Pivot at the image center; setFillAfter keeps the arrow at 180 degrees after
                    // the 200 ms animation ends.
                    Animation  rotate = new RotateAnimation(0, 180, pull_to_refresh_image.getWidth() / 2.0F, pull_to_refresh_image.getHeight() / 2.0F);
                    rotate.setDuration(200);
                    rotate.setFillAfter(true);
                    pull_to_refresh_image.startAnimation(rotate);
                    pull_to_refresh_text.setText("松开立即加载图文详情");
                    isRota = false;
                }
            }else{
                if (!isRota){
                    //调整箭头向下
                    Animation  rotate = new RotateAnimation(180, 0, pull_to_refresh_image.getWidth() / 2.0F, pull_to_refresh_image.getHeight() / 2.0F);
                    rotate.setDuration(200);
                    rotate.setFillAfter(true);
                    pull_to_refresh_image.startAnimation(rotate);
                    pull_to_refresh_text.setText("上拉加载图文详情");
                    isRota = true;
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
