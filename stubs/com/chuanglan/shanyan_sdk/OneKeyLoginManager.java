// Stand-in for the ShanYan (Chuanglan) one-key login SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager):
// there is no carrier to ask for the phone number, so nobody is ever signed in. init answers 1022
// (ready, the SDK's init success code); getPhoneInfo answers 1023 (failure); openLoginAuth answers
// the open listener with 1023 (auth page not opened) and the login listener with 1011 (cancelled).
// All answers are posted on the main looper; the auth-page action listener is never called.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    private static final int INIT_OK = 1022;
    private static final int FAILED = 1023;
    private static final int CANCELLED = 1011;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        handler.post(() -> listener.getInitStatus(INIT_OK, "{\"innerDesc\":\"init ok\"}"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        handler.post(() -> listener.getPhoneInfoStatus(FAILED, "{\"innerDesc\":\"no carrier number\"}"));
    }

    /**
     * The theme is dropped here, where the ShanYan SDK applies it to the auth page it shows.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        handler.post(() -> {
            openListener.getOpenLoginAuthStatus(FAILED, "{\"innerDesc\":\"auth page not available\"}");
            loginListener.getOneKeyLoginStatus(CANCELLED, "{\"innerDesc\":\"cancelled\"}");
        });
    }

    public void setActionListener(ActionListener listener) {
    }

    public void finishAuthActivity() {
    }
}
