/*
 * Base fragment that, while alive, listens for JMessage login-state events and bus events, and
 * records screen metrics for subclasses. A login-state change caches the user's name and avatar
 * path, logs out, and for a logout or an unexpected status opens a global dialog asking the user
 * to log in again. Registration done in onCreate is undone in onDestroy.
 */
package com.ch999.chatjiuji.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.chatjiuji.activity.GlobalDialogActivity;
import com.ch999.chatjiuji.utils.FileHelper;
import com.ch999.jiujibase.util.SharePreferenceManager;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.io.File;

/**
 * Description: Base-Fragment
 */
public class BaseFragment extends com.ch999.baseres.BaseFragment {

    public Activity mActivity;
    private Context mContext;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected float mRatio;
    protected int mAvatarSize;
    private Dialog dialog;
    private UserInfo myInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Each registration here must be matched by the unregister calls in onDestroy, or the
        // fragment keeps receiving events after it is destroyed.
        JMessageClient.registerEventReceiver(this);//登录状态改变事件
        DisplayMetrics dm = new DisplayMetrics();
        BusProvider.getInstance().register(this);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // Scale against a 720x1280 layout, limited by the tighter axis; 1080x2340 gives min(1.5,
        // 1.83) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // 50 dp in pixels, so 150 at density 3.
        mAvatarSize = (int) (50 * mDensity);
    }

    /**
     * 退出登录事件
     * @param event
     */
    public void onEventMainThread(LoginStateChangeEvent event){
        LoginStateChangeEvent.Reason reason = event.getReason();
        UserInfo myInfo =  event.getMyInfo();
        // Without user info nothing is cached and no logout is done, but the reason is still
        // checked below.
        if (myInfo != null){
            File file =  myInfo.getAvatarFile();
            String path;
            // When the avatar file is missing, the path FileHelper derives from the user name is
            // cached instead.
            if (file != null && file.exists()){
                path = file.getAbsolutePath();
            }else {
                path = FileHelper.getUserAvatarPath(myInfo.getUserName());
            }
            SharePreferenceManager.setCachedUsername(myInfo.getUserName());
            SharePreferenceManager.setCachedAvatarPath(path);
            JMessageClient.logout();
        }
        // Other reasons open no dialog.
        switch (reason) {
            case user_logout:
            case user_login_status_unexpected:
                GlobalDialogActivity.start(mContext.getApplicationContext(), "温馨提示",
                        "该账号已在其他地方登录，请重新登录", "重新登录", "我知道了", 1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        //注销登录状态事件接收器
        JMessageClient.unRegisterEventReceiver(this);
        BusProvider.getInstance().unregister(this);
        if (dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so subclasses can reach the host activity.
        mActivity = activity;
    }



}
