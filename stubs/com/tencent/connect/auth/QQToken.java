// Stand-in for the QQ SDK session token (com.tencent.connect.auth.QQToken).
package com.tencent.connect.auth;

public class QQToken {

    String openId;
    String accessToken;

    public QQToken() {
    }

    /** True when both an open id and an access token were set. */
    public boolean isSessionValid() {
        return openId != null && !openId.isEmpty() && accessToken != null && !accessToken.isEmpty();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
