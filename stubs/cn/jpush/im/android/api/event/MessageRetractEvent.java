// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** The sender took a message back. */
public class MessageRetractEvent {
    private final Message retractedMessage;

    public MessageRetractEvent(Message retractedMessage) {
        this.retractedMessage = retractedMessage;
    }

    public Message getRetractedMessage() {
        return retractedMessage;
    }
}
