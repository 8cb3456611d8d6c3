/*
 * Serves as the base screen for chat activities. onCreate registers the instance with the JMessage
 * event receiver and the Otto bus and caches display metrics for subclasses; onDestroy unregisters
 * both. Subclasses call initTitle after their layout is set, to fill the shared title bar. A
 * login-state event caches the current user's name and avatar path and logs out of JMessage. For a
 * logout or unexpected-login-state reason, it also opens GlobalDialogActivity with dialog type 1
 * so the user logs in again.
 */
package com.ch999.chatjiuji.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.utils.FileHelper;
import com.ch999.chatjiuji.utils.swipeback.app.SwipeBackActivity;
import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.io.File;

public class BaseActivity extends SwipeBackActivity {

    //返回按钮
    private ImageButton mReturn_btn;
    //标题左
    private TextView mJmui_title_left;
    public Button mJmui_commit_btn;
    //标题
    private TextView mJmui_title_tv;

    private Dialog dialog;
    protected float mDensity;
    protected int mWidth;
    protected int mHeight;
    protected float mRatio;
    protected int mDensityDpi;
    protected int mAvatarSize;
    public MDCoustomDialog mToastDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        JMessageClient.registerEventReceiver(this);
        BusProvider.getInstance().register(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        // Scales relative to a 720x1280 reference screen by taking the smaller axis ratio; for
        // example, 1080x1920 gives min(1.5, 1.5) = 1.5, and 1080x2340 gives min(1.5, 1.83) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // Avatar edge of 50 dp in pixels, for example 150 at density 3.
        mAvatarSize = (int) (mDensity * 50);
        FullScreenUtils.setFullScreenColor(this, getResources().getColor(R.color.es_w),true);
    }

    /**
     * 初始化标题
     * @param returnVisble
     * @param jmui_title_left_Visble
     * @param strMuiTitleLeft
     * @param strMuiTitle
     * @param jmui_commit_btn_Visble
     * @param strMuiTitleCommit
     */
    public void initTitle(boolean returnVisble, boolean jmui_title_left_Visble, String strMuiTitleLeft,
                          String strMuiTitle,
                          boolean jmui_commit_btn_Visble, String strMuiTitleCommit) {
        // Looks up the title views in the current content view, so this must run after a layout
        // with these ids is set. The flags only ever make views visible; passing false leaves each
        // view at the layout's own visibility.
        mReturn_btn = (ImageButton) findViewById(R.id.return_btn);//返回按钮
        mJmui_title_left = (TextView) findViewById(R.id.jmui_title_left);//标题左
        mJmui_title_tv = (TextView) findViewById(R.id.jmui_title_tv);//标题
        mJmui_commit_btn = (Button) findViewById(R.id.jmui_commit_btn);//提交按钮
        //返回按钮
        if (returnVisble) {
            //返回按钮可见
            mReturn_btn.setVisibility(View.VISIBLE);
            mReturn_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        //标题左
        if (jmui_title_left_Visble){
                mJmui_title_left.setVisibility(View.VISIBLE);
                mJmui_title_left.setText(strMuiTitleLeft);
        }
        //标题
        mJmui_title_tv.setText(strMuiTitle);
        //提交按钮
        if (jmui_commit_btn_Visble){
            mJmui_commit_btn.setVisibility(View.VISIBLE);
            mJmui_commit_btn.setText(strMuiTitleCommit);
        }

    }


    //让键盘消失
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // When a view has focus, the touch only closes the keyboard and returns that result,
            // so super.onTouchEvent is skipped for that event.
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    /**
     * 跳转到某界面。
     * @param context
     * @param clazz
     */
    public void goToActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
        // Finishes the current screen after the launch, so pressing back does not return here.
        finish();
    }

    /**
     * Receives JMessage login-state changes through the receiver registered in onCreate.
     */
    public void onEventMainThread(LoginStateChangeEvent event) {
        final LoginStateChangeEvent.Reason reason = event.getReason();
        final UserInfo myInfo = event.getMyInfo();
        if (myInfo != null) {
            File avatarFile = myInfo.getAvatarFile();
            String path;
            if (avatarFile != null && avatarFile.exists()) {
                path = avatarFile.getAbsolutePath();
            } else {
                // Falls back to the avatar path derived from the user name when no local avatar
                // file exists.
                path = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(path);
            // The username and avatar path are cached before logout, so they remain stored after
            // the session ends.
            JMessageClient.logout();
        }
        switch (reason) {
            case user_logout:
            case user_login_status_unexpected:
                // Dialog type 1 makes GlobalDialogActivity log the user out and route to the main
                // screen on either button.
                GlobalDialogActivity.start(getApplicationContext(), "温馨提示", "该账号已在其他地方登录，请重新登录", "重新登录", "我知道了",1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters here to balance both registrations made in onCreate.
        JMessageClient.unRegisterEventReceiver(this);
        BusProvider.getInstance().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
