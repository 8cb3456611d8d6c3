// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver.
package cn.jpush.im.android.api.event;

import java.util.List;

import cn.jpush.im.android.api.model.Message;

/** Messages received in a chat room. */
public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
