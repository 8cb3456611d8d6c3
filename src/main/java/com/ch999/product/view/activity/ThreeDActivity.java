/*
 * Shows a set of image URLs from the "pics" extra as views stacked in one RelativeLayout, with
 * exactly one visible at a time. A horizontal drag steps through them like frames. The loading
 * layer switches to content once about half the images have loaded. When the intent allows
 * landscape, a fullscreen button flips orientation. On each orientation change,
 * onConfigurationChanged rescales every image to the screen height, or restores its portrait
 * layout params from the view tag.
 */
package com.ch999.product.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;

public class ThreeDActivity extends PririlixBaseActivity {


    private MDToolbar mToolBar;
    private RelativeLayout mToolBar2;
    private RelativeLayout relativeLayout;
    private LoadingLayout loadingLayout;
    private ImageView btnFullScreenBack;
    private ImageView btnFullScreen;
    /**
     * Comes from the "has_lanscape_mode" extra and only decides whether the fullscreen button is
     * shown.
     */
    private Boolean hasLandScapeMode = false;
    private ArrayList<String> pics;
    private ImageView ivImgHint;
    private static final String TAG = "ThreeDActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3d);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        relativeLayout = findViewById(R.id.rl);
        mToolBar = findViewById(R.id.toolbar);
        mToolBar2 = findViewById(R.id.toolbar2);
        loadingLayout = findViewById(R.id.loading_layout);
        btnFullScreenBack = findViewById(R.id.top_fullscreen_back_img);
        btnFullScreen = findViewById(R.id.btn_fullScreen);
        ivImgHint = findViewById(R.id.iv_gesture_hint);
        mToolBar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
    }

    @Override
    public void setUp() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mToolBar.setMainTitle(title);
        }
        mToolBar.setRightTitle("");
        hasLandScapeMode = getIntent().getBooleanExtra("has_lanscape_mode", false);
        btnFullScreen.setVisibility(hasLandScapeMode ? View.VISIBLE : View.GONE);

        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The portrait screen width is the base for every image's scaled size in onResourceReady.
        int screenWidth = wm.getDefaultDisplay().getWidth();

        pics = getIntent().getStringArrayListExtra("pics");
        RelativeLayout.LayoutParams centeredParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centeredParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Views are added in pics order, so a child's position in relativeLayout is the index
        // showImage compares with currIndex.
        for (int i = 0; i < pics.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setVisibility(View.INVISIBLE);
            relativeLayout.addView(imageView, centeredParams);
            imageView.setTag(centeredParams);
            final String url = pics.get(i);
            AsynImageUtil.display(url, imageView, new AsynImageUtil.SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    updateCount();
                    Log.i(TAG, "onResourceReady: " + url);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Fits the image to the screen width and then enlarges it by 1.3. Example: a
                    // 1080 px screen and a 540×960 image give scale 2.0 and height 1920. The
                    // params then become 1404 wide and 2496 high.
                    float scale = (float) screenWidth * 1.0f / resource.getIntrinsicWidth();
                    int imageHeight = (int) (scale * resource.getIntrinsicHeight());
                    ViewGroup.LayoutParams imgViewLayoutParams = imageView.getLayoutParams();
                    imgViewLayoutParams.height = (int) ((double) imageHeight * 1.3);
                    imgViewLayoutParams.width = (int) ((double) screenWidth * 1.3);
                    // The tag keeps the portrait params so oreintionChanged can put them back when
                    // leaving landscape.
                    imageView.setTag(imageView.getLayoutParams());
                    imageView.requestLayout();
                }
            });
        }
    }

    private int count;

    /**
     * Uses integer division, so the threshold for 5 pics is 2 and for 1 pic it is 0. Every load at
     * or past the threshold shows the content layer and calls showImage again.
     */
    private void updateCount() {
        count++;
        if (count >= pics.size() / 2) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            showImage();
        }
    }

    private float downX;
    private int currIndex;

    /**
     * ACTION_DOWN returns true so that later MOVE events arrive. Each move of more than 10 px
     * steps one frame and resets downX, so a long drag steps through many frames. Dragging right
     * increments the index and dragging left decrements it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currX = event.getX();

            // 简单的判断逻辑
            if (Math.abs(currX - downX) > 10.0f) {
                if ((currX - downX) > 0) {
                    currIndex++;
                } else if ((currX - downX) < 0) {
                    currIndex--;
                }
                // 显示指定的图片
                showImage();
                downX = currX;
                return true;
            }
        }
        return false;
    }

    // 显示指定的图片
    private void showImage() {

        // Each move changes the index by only one, so adding the size once is enough. For example,
        // with 8 pics, -1 becomes 7 and 8 becomes 0.
        if (currIndex < 0) {
            currIndex = currIndex + pics.size();
        }
        currIndex %= pics.size();

        // 只显示当前下标的图片
        if (Double.isInfinite(currIndex) == false) {
            for (int ix = 0; ix < relativeLayout.getChildCount(); ix++) {
                relativeLayout.getChildAt(ix).setVisibility(ix == currIndex ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }


    /**
     * 切换横屏或竖屏
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the activity handles orientation changes itself, and only landscape or
        // portrait updates the layout.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            oreintionChanged(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            oreintionChanged(false);
        }
    }

    private Boolean isLandScape = false;

    /**
     * In landscape, Back returns to portrait instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isLandScape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only the requested orientation is set here; the visible changes happen in oreintionChanged
     * when the new configuration arrives.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_fullscreen_back_img) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else if (id == R.id.btn_fullScreen) {
            setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void oreintionChanged(boolean isLandScape) {
        this.isLandScape = isLandScape;
        ivImgHint.setVisibility(isLandScape ? View.GONE : View.VISIBLE);
        mToolBar.setVisibility(this.isLandScape ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams mToolBarLayoutParams = (RelativeLayout.LayoutParams) mToolBar2.getLayoutParams();
        // The second toolbar sits flush to the top in landscape and 8 dp down in portrait.
        mToolBarLayoutParams.topMargin = isLandScape ? 0 : UITools.dip2px(context, 8);
        mToolBar2.setLayoutParams(mToolBarLayoutParams);

        btnFullScreenBack.setVisibility(this.isLandScape ? View.VISIBLE : View.GONE);
        btnFullScreen.setImageResource(this.isLandScape ? R.mipmap.btn_exit_fullscreen : R.mipmap.btn_enter_fullscreen);

        int screenHeight;
        if (this.isLandScape) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            final WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            screenHeight = wm.getDefaultDisplay().getHeight();
        } else {
            // The portrait height is never used, because portrait restores params from the tag.
            screenHeight = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) relativeLayout.getChildAt(i);
            if (this.isLandScape) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // Keeps the aspect ratio at full screen height, multiplying before dividing in
                // ints. For example, 1404×2496 params at a 1080 px height give a width of
                // 1404*1080/2496 = 607. The new params have no CENTER_IN_PARENT rule.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams.width * screenHeight / layoutParams.height, screenHeight));
            } else {
                imageView.setLayoutParams((RelativeLayout.LayoutParams) imageView.getTag());
            }
        }
    }

    @Override
    public void refreshView() {

    }
}
