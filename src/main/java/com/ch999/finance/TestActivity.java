/*
 * Test screen with a toolbar, a circle stroke view set to a full sweep, and a loading layout that
 * switches to its content layer three seconds after setup. Retries from the loading layout's error
 * and no-network states only show a toast dialog.
 */
package com.ch999.finance;

import android.os.Bundle;
import android.widget.ImageView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.finance.customize.CircleStrokeView;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;

/**
 * 测试layout
 */
public class TestActivity extends PririlixBaseActivity implements LoadingLayoutConfig.IOnLoadingRepeat {
    private MDToolbar mToolbar;
    private LoadingLayout mLoadingLayout;
    private CircleStrokeView mCircleStrokeView;
    private ImageView mGifImage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The layout must be set before the views are looked up, and the views must be found
        // before setUp uses them.
        findViewById();
        setUp();
    }
    
    @Override
    public void findViewById() {
        // This no-argument method is a base-class hook, and the calls inside resolve to the
        // framework's findViewById(int).
        mLoadingLayout = findViewById(R.id.loadingLayout);
        mToolbar = findViewById(R.id.toolbar);
        mCircleStrokeView = findViewById(R.id.circle);
        mGifImage = findViewById(R.id.img);
    }
    
    @Override
    public void setUp() {
        mToolbar.setBackIcon(R.mipmap.icon_back_black);
        mToolbar.setRightTitle("");
        mToolbar.setBackTitle("");
        mToolbar.setMainTitle(getString(R.string.comp_pririlix_short_name) + "分期");
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mCircleStrokeView.setSweepPercent(1f);
        // The delay runs through the view's handler on the main thread, so the content layer
        // appears after three seconds whatever the loading state.
        mLoadingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            }
        }, 3000);
    }
    
    @Override
    public void refreshView() {
    
    }
    
    @Override
    public void onErrorRepeat() {
        // mToastDialog and context are fields inherited from the base activity.
        mToastDialog = CustomMsgDialog.showToastWithDilaog(context, "Error Repeat");
    }
    
    @Override
    public void onNoNetworkRepeat() {
        mToastDialog = CustomMsgDialog.showToastWithDilaog(context, "No Network Repeat");
    }
}
