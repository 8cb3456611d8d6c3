/*
 * Pull-to-refresh header for SwipeToLoadLayout that inflates a layout with one image and plays a
 * frame animation while the user drags. onPrepare and onMove set the animation drawable as the
 * image's background, onMove starts it if it is not running, and onReset stops it 100 ms later. A
 * handler maps message codes to five mipmap frames, and the inner timer task cycles mHeaderFlage
 * to feed it codes.
 */
package com.ch999.home.view.customize;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.ch999.home.R;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.TimerTask;

public class NewIPtrHeader extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    // mView  布局文件

    private ImageView mPullToefreshImage;
    private AnimationDrawable mAnimation;
    private View mView;

    private int mHeaderFlage;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the header; codes 1
     * to 4 pick four frames and any other code the fifth.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AsynImageUtil.display(R.mipmap.resh1, mPullToefreshImage);

                    break;
                case 2:
                    AsynImageUtil.display(R.mipmap.resh2, mPullToefreshImage);
                    break;
                case 3:
                    AsynImageUtil.display(R.mipmap.resh3, mPullToefreshImage);
                    break;
                case 4:
                    AsynImageUtil.display(R.mipmap.resh4, mPullToefreshImage);
                    break;
                default:
                    AsynImageUtil.display(R.mipmap.resh5, mPullToefreshImage);
                    break;
            }
        }
    };

    public NewIPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewIPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NewIPtrHeader(Context context) {
        super(context);
        initView(context);

    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout root's layout_ attributes; addView then
        // gives it default params.
        mView = inflate(context, R.layout.iptr_header, null);
        mPullToefreshImage = (ImageView) mView.findViewById(R.id.pull_to_refresh_image);
        addView(mView);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPrepare() {
        // 这里准备刷新
        mPullToefreshImage.setBackgroundResource(R.drawable.animation);


    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // 这儿拉着的时候就会出现了。
        mPullToefreshImage.setBackgroundResource(R.drawable.animation);
        // The cast assumes the resource is an animation list, and the background is re-read
        // because setBackgroundResource has just replaced it.
        mAnimation = (AnimationDrawable) mPullToefreshImage.getBackground();
        // Move events arrive continuously, so only start the animation when it is stopped to avoid
        // restarting it on every event.
        if (!mAnimation.isRunning()) {
            mAnimation.start();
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
        // 重置
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mAnimation is only set in onMove, so a reset before any drag finds it null.
                if (mAnimation != null && mAnimation.isRunning()) {
                    mAnimation.stop();
                }
            }
        }, 100);
    }


    private class MyTask extends TimerTask {

        @Override
        public void run() {
            // A value of -1 halts the cycle.
            if (mHeaderFlage != -1) {

                // Starting at 0 the codes go 1, 2, ... 6; at 6 it resets to 0 and sends 1, so
                // codes 5 and 6 both show the default frame.
                if (mHeaderFlage > 5) {
                    mHeaderFlage = 0;
                }
                mHeaderFlage++;
                // Posting to the handler moves the image update off the timer thread.
                Message message = new Message();
                message.what = mHeaderFlage;
                mHandler.sendMessage(message);
            }
        }

    }

}
