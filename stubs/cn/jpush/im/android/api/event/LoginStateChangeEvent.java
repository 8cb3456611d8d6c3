// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver. The stand-in never sends
// this one, so it carries nothing.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

/** The IM session of the current user ended from outside (logged out, signed in elsewhere). */
public class LoginStateChangeEvent {

    public UserInfo getMyInfo() {
        return null;
    }

    public Reason getReason() {
        return null;
    }

    public enum Reason {
        user_logout, user_login_status_unexpected
    }
}
