// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** The IM session of the current user ended from outside (logged out, signed in elsewhere). */
public class LoginStateChangeEvent {
    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }

    public enum Reason {
        user_logout, user_login_status_unexpected
    }
}
