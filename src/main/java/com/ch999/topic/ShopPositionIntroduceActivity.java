/*
 * Hosts the store-entry guide screen. It applies a full-screen layout with a fake status bar view,
 * puts a new NewShopPositionFragment in the content container, and on destroy cancels HTTP
 * requests tagged with this activity. The other base-class hooks are empty.
 */
package com.ch999.topic;

import android.os.Bundle;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.topic.view.fragment.NewShopPositionFragment;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 进店指南
 */
public class ShopPositionIntroduceActivity extends PririlixBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shoppositionactivity);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        getSupportFragmentManager().beginTransaction().replace(R.id.content,new NewShopPositionFragment()).commit();
    }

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
        new OkHttpUtils().cancelTag(this);
    }
}
