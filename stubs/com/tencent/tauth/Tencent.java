// Stand-in for the QQ SDK entry (com.tencent.tauth.Tencent): QQ is never there, so no one signs in
// and nothing is shared. login, shareToQQ and publishToQzone answer their listener with onCancel,
// posted on the main looper; a session is valid only after the app itself set an open id and a
// token, and logout clears them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Nothing is pending from a QQ activity, so nothing is delivered. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        cancel(listener);
        return 0;
    }

    public void logout(Context context) {
        token = new QQToken();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancel(listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void cancel(IUiListener listener) {
        if (listener != null) {
            handler.post(listener::onCancel);
        }
    }
}
