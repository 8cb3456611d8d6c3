// Part of the stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry): the
// in-process IM service state (users, groups, conversations, current login). Not an SDK class;
// JMessageClient, ChatRoomManager and the model classes use it.
package cn.jpush.im.android.api.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public final class ImStore {
    public static final int ERROR_NOT_LOGGED_IN = 871300;
    public static final int ERROR_INVALID_PARAM = 871301;
    public static final int ERROR_FILE_NOT_FOUND = 871302;
    public static final int ERROR_TARGET_NOT_FOUND = 898002;
    /** App key used when the manifest names none (meta-data JPUSH_APPKEY). */
    public static final String DEFAULT_APP_KEY = "local-im";

    public static volatile Context context;
    public static volatile String appKey = DEFAULT_APP_KEY;
    private static volatile UserInfo myInfo;

    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new HashMap<>();
    private static final Map<String, Conversation> conversations = new HashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final AtomicLong nextServerId = new AtomicLong(100000);

    private ImStore() {
    }

    /** Runs the task later on the main looper (where the SDK delivers callbacks). */
    public static void post(Runnable task) {
        Looper main = Looper.getMainLooper();
        // Without a main looper the task runs at once, before the caller returns, instead of later
        // as the SDK delivers its callbacks.
        if (main == null) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }

    public static String appKeyOrOwn(String key) {
        return key == null || key.isEmpty() ? appKey : key;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /** Signs the user in (no password check: the app's server hands out IM accounts). */
    public static synchronized UserInfo login(String userName) {
        myInfo = user(userName, appKey);
        return myInfo;
    }

    public static void logout() {
        myInfo = null;
    }

    public static synchronized UserInfo user(String userName, String userAppKey) {
        String key = appKeyOrOwn(userAppKey);
        return users.computeIfAbsent(userName + "@" + key, k -> {
            UserInfo user = new UserInfo(userName, key);
            user.setNickname(seededNickname(userName));
            return user;
        });
    }

    /**
     * The nickname the IM accounts seeded for the stand-in servers carry (the chat's staff in
     * server/chat.json, the IM users in server/im.json), or null for another user.
     */
    private static String seededNickname(String userName) {
        String[][] seeds = {{"server/chat.json", "staff", "userName", "nickName"}, {"server/im.json", "users", "username", "nickname"}};
        for (String[] seed : seeds) {
            try (InputStream in = ImStore.class.getClassLoader().getResourceAsStream(seed[0])) {
                if (in == null) {
                    continue;
                }
                JsonArray list = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray(seed[1]);
                for (JsonElement e : list) {
                    JsonObject account = e.getAsJsonObject();
                    if (account.has(seed[2]) && userName.equals(account.get(seed[2]).getAsString()) && account.has(seed[3])) {
                        return account.get(seed[3]).getAsString();
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** The group, made when create is true and it is not known yet; else null when unknown. */
    public static synchronized GroupInfo group(long groupId, boolean create) {
        GroupInfo group = groups.get(groupId);
        if (group == null && create) {
            group = new GroupInfo(groupId);
            if (myInfo != null) {
                group.members.add(myInfo);
            }
            groups.put(groupId, group);
        }
        return group;
    }

    public static synchronized Conversation singleConversation(String userName, String userAppKey, boolean create) {
        if (userName == null || userName.isEmpty()) {
            return null;
        }
        String key = appKeyOrOwn(userAppKey);
        Conversation conversation = conversations.get("single:" + userName + "@" + key);
        if (conversation == null && create) {
            conversation = new Conversation(ConversationType.single, userName, key, user(userName, key));
            conversations.put("single:" + userName + "@" + key, conversation);
        }
        return conversation;
    }

    public static synchronized Conversation groupConversation(long groupId, boolean create) {
        Conversation conversation = conversations.get("group:" + groupId);
        if (conversation == null && create) {
            conversation = new Conversation(ConversationType.group, String.valueOf(groupId), appKey, group(groupId, true));
            conversations.put("group:" + groupId, conversation);
        }
        return conversation;
    }

    public static synchronized Conversation chatRoomConversation(long roomId, boolean create) {
        Conversation conversation = conversations.get("chatroom:" + roomId);
        if (conversation == null && create) {
            conversation = new Conversation(ConversationType.chatroom, String.valueOf(roomId), appKey, new ChatRoomInfo(roomId));
            conversations.put("chatroom:" + roomId, conversation);
        }
        return conversation;
    }

    static Message newSendMessage(Conversation conversation, MessageContent content) {
        StoredMessage message = new StoredMessage(conversation, content, myInfo);
        message.direct = MessageDirect.send;
        message.status = MessageStatus.created;
        message.haveRead = true;
        conversation.messages.add(message);
        return message;
    }

    /**
     * Stores a message from another user in the conversation and counts it as unread. A group
     * sender becomes a member of the group.
     */
    public static Message receive(Conversation conversation, String fromUserName, String fromAppKey, MessageContent content) {
        UserInfo from = user(fromUserName, fromAppKey);
        StoredMessage message = new StoredMessage(conversation, content, from);
        message.direct = MessageDirect.receive;
        message.status = MessageStatus.receive_success;
        message.serverMessageId = nextServerId.incrementAndGet();
        synchronized (ImStore.class) {
            if (conversation.getTargetInfo() instanceof GroupInfo) {
                GroupInfo group = (GroupInfo) conversation.getTargetInfo();
                if (!group.members.contains(from)) {
                    group.members.add(from);
                }
            }
            conversation.messages.add(message);
            conversation.unReadMsgCnt++;
        }
        return message;
    }

    /**
     * Sends a message made by a Conversation: later, on the main looper, it is marked sent (or
     * failed when nobody is logged in) and its callbacks run. Messages the app built itself are
     * not sent (the SDK does not know them); the result is false for those.
     */
    public static boolean send(Message message, boolean needReadReceipt) {
        if (!(message instanceof StoredMessage)) {
            return false;
        }
        final StoredMessage stored = (StoredMessage) message;
        // No network is used: the message is marked sent on a later main-looper turn, and an
        // image, file or voice upload reports one single progress value of 1.0 instead of the
        // SDK's stepwise progress.
        post(() -> {
            if (myInfo == null) {
                stored.status = MessageStatus.send_fail;
                if (stored.sendCallback != null) {
                    stored.sendCallback.gotResult(ERROR_NOT_LOGGED_IN, "have not logged in");
                }
                return;
            }
            stored.status = MessageStatus.send_success;
            stored.serverMessageId = nextServerId.incrementAndGet();
            stored.unreceiptCnt = needReadReceipt ? receiverCount(stored.conversation) : 0;
            stored.unreceiptMtime = System.currentTimeMillis();
            ContentType type = stored.getContentType();
            if (stored.uploadCallback != null
                    && (type == ContentType.image || type == ContentType.file || type == ContentType.voice)) {
                stored.uploadCallback.onProgressUpdate(1.0);
            }
            if (stored.sendCallback != null) {
                stored.sendCallback.gotResult(0, "Success");
            }
        });
        return true;
    }

    private static int receiverCount(Conversation conversation) {
        switch (conversation.getType()) {
            case single:
                return 1;
            case group:
                // Only members this process has seen count, not the group's real size; with me
                // plus two users who wrote, this gives 3 - 1 = 2.
                return Math.max(0, ((GroupInfo) conversation.getTargetInfo()).getGroupMembers().size() - 1);
            default:
                return 0;
        }
    }

    /** Forgets every user, group, conversation and the login (for tests). */
    public static synchronized void reset() {
        myInfo = null;
        users.clear();
        groups.clear();
        conversations.clear();
    }

    /** A message made or received through the stand-in. */
    static final class StoredMessage extends Message {
        final Conversation conversation;
        private final UserInfo fromUser;
        BasicCallback sendCallback;
        ProgressUpdateCallback uploadCallback;
        private ProgressUpdateCallback downloadCallback;
        boolean haveRead;
        int unreceiptCnt;
        long unreceiptMtime;

        StoredMessage(Conversation conversation, MessageContent content, UserInfo fromUser) {
            this.conversation = conversation;
            this.fromUser = fromUser;
            this.content = content;
            this.contentType = content.getContentType();
            this.id = nextId.getAndIncrement();
            this.targetType = conversation.getType();
            this.targetInfo = conversation.getTargetInfo();
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void setOnSendCompleteCallback(BasicCallback callback) {
            sendCallback = callback;
        }

        @Override
        public boolean isSendCompleteCallbackExists() {
            return sendCallback != null;
        }

        @Override
        public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
            uploadCallback = callback;
        }

        @Override
        public boolean isContentUploadProgressCallbackExists() {
            return uploadCallback != null;
        }

        @Override
        public void setOnContentDownloadProgressCallback(ProgressUpdateCallback callback) {
            downloadCallback = callback;
        }

        @Override
        public boolean isContentDownloadProgressCallbackExists() {
            return downloadCallback != null;
        }

        @Override
        public String getTargetAppKey() {
            return conversation.getTargetAppKey();
        }

        @Override
        public String getFromAppKey() {
            return fromUser == null ? null : fromUser.getAppKey();
        }

        @Override
        public UserInfo getFromUser() {
            return fromUser;
        }

        @Override
        public void setHaveRead(BasicCallback callback) {
            // Only the local flag changes; the SDK also sends a read receipt to the sender.
            haveRead = true;
            if (callback != null) {
                post(() -> callback.gotResult(0, "Success"));
            }
        }

        @Override
        public boolean haveRead() {
            return haveRead;
        }

        @Override
        public void cancelSend() {
            if (status == MessageStatus.created) {
                status = MessageStatus.send_fail;
            }
        }

        @Override
        public void getReceiptDetails(GetReceiptDetailsCallback callback) {
            List<UserInfo> unreceipted = new ArrayList<>();
            // Only a single chat's target can be listed, so a group message always gives an empty
            // list here, whatever its unreceiptCnt.
            if (unreceiptCnt > 0 && targetInfo instanceof UserInfo) {
                unreceipted.add((UserInfo) targetInfo);
            }
            post(() -> callback.gotResult(0, "Success", unreceipted));
        }

        @Override
        public int getUnreceiptCnt() {
            return unreceiptCnt;
        }

        @Override
        public long getUnreceiptMtime() {
            return unreceiptMtime;
        }

        @Override
        public String getTargetID() {
            return conversation.getTargetId();
        }

        @Override
        public String getTargetName() {
            return conversation.getTitle();
        }

        @Override
        public void setUnreceiptCnt(int count) {
            unreceiptCnt = count;
        }

        @Override
        public void setUnreceiptMtime(long mtime) {
            unreceiptMtime = mtime;
        }

        @Override
        public boolean isAtMe() {
            return false;
        }

        @Override
        public boolean isAtAll() {
            // Always false; the SDK reports an @all mention here.
            return false;
        }

        @Override
        public void getAtUserList(GetUserInfoListCallback callback) {
            // Always an empty list, unlike the SDK's list of mentioned users.
            post(() -> callback.gotResult(0, "Success", new ArrayList<>()));
        }
    }
}
