// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver.
package cn.jpush.im.android.api.event;

/** A transparent command (e.g. "typing") from another user. */
public class CommandNotificationEvent {
    private final String msg;

    public CommandNotificationEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
