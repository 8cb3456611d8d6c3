// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver. The stand-in never sends
// this one, so it carries nothing.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** The sender took a message back. */
public class MessageRetractEvent {

    public Message getRetractedMessage() {
        return null;
    }
}
