/*
 * Gives each check-up screen a fixed start-up order: record the screen size, inflate the layout
 * from getLayoutId, then call findView, then initView. Subclasses can therefore rely on their
 * views existing before setup runs. The class also offers a main-thread handler that closes the
 * screen on message 0 and a loading dialog created on first use.
 */
package com.ch999.detect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ch999.baseres.BaseActivity;
import com.ch999.View.MDProgressDialog;

/**
 * Base of the check-up screens: sets the screen's layout, looks up its views, then sets it up.
 */
public abstract class AppBaseActivity extends BaseActivity {
    /**
     * This is evaluated per instance through getClass, so it holds the concrete subclass's name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    /** The screen's size in pixels. */
    protected int mScreenWidth;
    protected int mScreenHeight;
    /** Runs posted work on the main thread; message 0 closes the screen. */
    protected Handler mBaseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // Read once at creation and not refreshed afterwards.
        mScreenHeight = dm.heightPixels;
        setContentView(getLayoutId());
        findView();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so that a queued close or posted task cannot run on a destroyed
        // screen.
        mBaseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void findView();

    public abstract void initView(Bundle savedInstanceState);

    /** Opens the given screen of this part. */
    public void startAnimActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        // Created on the first call and reused, so repeated calls show the same dialog.
        if (dialog == null) {
            dialog = new MDProgressDialog(this);
        }
        dialog.show();
    }

    protected void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
