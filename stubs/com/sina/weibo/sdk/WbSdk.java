// Stand-in for the Weibo SDK entry (com.sina.weibo.sdk.WbSdk): nothing to install; no Weibo
// sign-in or share is ever made.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
