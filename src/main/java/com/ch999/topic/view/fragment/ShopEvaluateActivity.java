/*
 * Hosts the page that lists all comments. onCreate sets the layout, paints the fake status bar
 * white, applies full-screen styling to it, and places a ShopPositionCustomerEvaluationFragment
 * into the content container. When the activity is destroyed, OkHttpUtils requests tagged with it
 * are cancelled.
 */
package com.ch999.topic.view.fragment;

import android.graphics.Color;
import android.os.Bundle;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.R;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 全部评论页面
 */

public class ShopEvaluateActivity extends PririlixBaseActivity {

    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by this activity's tag stops pending requests from calling back after the
        // page has been destroyed.
        OkHttpUtils okhuUtils = new OkHttpUtils();
        okhuUtils.cancelTag(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shoppositionactivity);
        findViewById(R.id.fake_status_bar).setBackgroundColor(Color.WHITE);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);

        // The fragment reads the "shopdetailData" extra from this activity's intent, so the caller
        // must put that extra in the intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new ShopPositionCustomerEvaluationFragment()).commit();
    }
}
