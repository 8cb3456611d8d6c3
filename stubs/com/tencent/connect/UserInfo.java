// Stand-in for the QQ SDK user-profile request (com.tencent.connect.UserInfo): there is no QQ
// server, so every request is answered on the main looper with an error ("not signed in").
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private static final int NOT_SIGNED_IN = 100030;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        handler.post(() -> listener.onError(new UiError(NOT_SIGNED_IN, "not signed in", null)));
    }
}
