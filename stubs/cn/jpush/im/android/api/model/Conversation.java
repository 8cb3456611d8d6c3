// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): one conversation,
// kept in memory by the stand-in's ImStore.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

public class Conversation {
    private final String id = UUID.randomUUID().toString();
    private final ConversationType type;
    private final String targetId;
    private final String targetAppKey;
    private final Object targetInfo;
    /** Oldest first. */
    final List<Message> messages = new CopyOnWriteArrayList<>();
    /**
     * The messages and this count live only in memory, whereas the SDK keeps conversation history
     * in a local database, so nothing here outlasts the process.
     */
    int unReadMsgCnt;

    Conversation(ConversationType type, String targetId, String targetAppKey, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetAppKey = targetAppKey;
        this.targetInfo = targetInfo;
    }

    /** The existing conversation with that user, or a new one. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return ImStore.singleConversation(userName, appKey, true);
    }

    public static Conversation createGroupConversation(long groupId) {
        return ImStore.groupConversation(groupId, true);
    }

    public static Conversation createChatRoomConversation(long roomId) {
        return ImStore.chatRoomConversation(roomId, true);
    }

    public String getId() {
        return id;
    }

    public ConversationType getType() {
        return type;
    }

    /** The user name, or the group / room id as a string. */
    public String getTargetId() {
        return targetId;
    }

    public String getTargetAppKey() {
        return targetAppKey;
    }

    /** A UserInfo (single), GroupInfo (group) or ChatRoomInfo (chat room). */
    public Object getTargetInfo() {
        return targetInfo;
    }

    /** The target's display name for a single chat, else the group / room id. */
    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            return ((UserInfo) targetInfo).getDisplayName();
        }
        return targetId;
    }

    /** A new outgoing message (status created), stored in this conversation until sent. */
    public Message createSendMessage(MessageContent content) {
        return ImStore.newSendMessage(this, content);
    }

    /** The message with that local id, or null. */
    public Message getMessage(int messageId) {
        for (Message message : messages) {
            if (message.getId() == messageId) {
                return message;
            }
        }
        return null;
    }

    /** Newest first: skips offset messages and returns at most limit of the rest. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> snapshot = new ArrayList<>(messages);
        List<Message> page = new ArrayList<>();
        for (int i = snapshot.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            page.add(snapshot.get(i));
        }
        return page;
    }

    public Message getLatestMessage() {
        List<Message> snapshot = new ArrayList<>(messages);
        return snapshot.isEmpty() ? null : snapshot.get(snapshot.size() - 1);
    }

    /** Creation time of the latest message, 0 when there is none. */
    public long getLastMsgDate() {
        Message latest = getLatestMessage();
        return latest == null ? 0 : latest.getCreateTime();
    }

    public int getUnReadMsgCnt() {
        synchronized (ImStore.class) {
            return unReadMsgCnt;
        }
    }

    public boolean resetUnreadCount() {
        synchronized (ImStore.class) {
            unReadMsgCnt = 0;
        }
        return true;
    }
}
