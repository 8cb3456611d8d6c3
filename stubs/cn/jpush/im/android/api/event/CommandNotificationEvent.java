// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver. The stand-in never sends
// this one, so it carries nothing.
package cn.jpush.im.android.api.event;

/** A transparent command (e.g. "typing") from another user. */
public class CommandNotificationEvent {

    public String getMsg() {
        return null;
    }
}
