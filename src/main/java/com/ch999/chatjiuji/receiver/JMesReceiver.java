/*
 * Listens for IM message events for the app's lifetime. Each event is mirrored into the local
 * conversation store, keeping the stored nickname, avatar and id. A text message that arrives
 * while no chat is running then alerts the user with a dialog or a notification, depending on
 * flags in ACache.
 */
package com.ch999.chatjiuji.receiver;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.ch999.chatjiuji.activity.GlobalDialogActivity;
import com.ch999.chatjiuji.helper.MyConversationType;
import com.ch999.chatjiuji.helper.NotiryFactory;
import com.ch999.chatjiuji.model.MyConversation;
import com.ch999.chatjiuji.operation.MyConversationRealmOperation;
import com.gardevex.mylib.utils.ACache;

import java.util.Collections;

/**
 * Receives the IM messages for the whole app (made once by the Application). Each message
 * updates the stored conversation (last message, unread count) that the conversation list shows.
 * While no chat is open the user is told: with a dialog when a screen allows it ("isAlertDialog"),
 * else with a notification.
 */
public class JMesReceiver {
    private final Context mContext;

    public JMesReceiver(Context context) {
        mContext = context;
        // Registering in the constructor is what routes MessageEvent to onEvent, so building a
        // second instance would handle every message twice.
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Without a message or a logged-in user there is no key to store under, so the event is
        // dropped.
        if (msg == null || myInfo == null) {
            return;
        }
        // Group messages are looked up by the numeric group id. Single chats are looked up by the
        // sender's user name and app key.
        Conversation conversation = msg.getTargetType() == ConversationType.group
                ? JMessageClient.getGroupConversation(Long.parseLong(msg.getTargetID()))
                : JMessageClient.getSingleConversation(msg.getFromUser().getUserName(), msg.getFromAppKey());
        if (conversation != null) {
            MyConversationRealmOperation operation = MyConversationRealmOperation.getInstance();
            MyConversation stored = null;
            // All stored conversations of the logged-in user are scanned. If more than one has the
            // same target id, the last one wins.
            for (MyConversation item : operation.getAllServiceConversation(myInfo.getUserName())) {
                if (conversation.getTargetId().equals(item.getTargetId())) {
                    stored = item;
                }
            }
            // The stored conversation is passed in so the parse can build on it. The type is then
            // always set to MEMBER, whatever the stored row had.
            MyConversation myConversation = MyConversationRealmOperation.parseCoversation(conversation, stored);
            myConversation.setLoginUserID(myInfo.getUserName());
            myConversation.setType(MyConversationType.MEMBER);
            // Keeping the stored id means insertAll writes over the existing row instead of adding
            // a new one. The stored nickname and avatar are kept over whatever the parse produced.
            if (stored != null) {
                myConversation.setNickname(stored.getNickname());
                myConversation.setAvatar(stored.getAvatar());
                myConversation.setId(stored.getId());
            }
            operation.insertAll(Collections.singletonList(myConversation));
        }
        // The store update above runs for every content type. Only text messages go on to alert
        // the user, and only when "isChat_run" is not TRUE; a missing value counts as not running.
        if (msg.getContentType() != ContentType.text || Boolean.TRUE.equals(ACache.get(mContext).getAsObject("isChat_run"))) {
            return;
        }
        if (Boolean.TRUE.equals(ACache.get(mContext).getAsObject("isAlertDialog"))) {
            GlobalDialogActivity.start(mContext, "新消息", null, "查看", "取消", msg);
        } else {
            new NotiryFactory(mContext).createNotiFation(msg);
        }
    }
}
