// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): event passed to
// the receivers registered with JMessageClient.registerEventReceiver. The stand-in never sends
// this one, so it carries nothing.
package cn.jpush.im.android.api.event;

import java.util.Collections;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/** Messages of one conversation that arrived while the user was offline. */
public class OfflineMessageEvent {

    public Conversation getConversation() {
        return null;
    }

    public List<Message> getOfflineMessageList() {
        return Collections.emptyList();
    }
}
