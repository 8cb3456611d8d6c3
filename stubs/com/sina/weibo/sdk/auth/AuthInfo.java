// Stand-in for the Weibo SDK app registration (com.sina.weibo.sdk.auth.AuthInfo).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    /**
     * All arguments are dropped here.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
