/*
 * Turns an incoming JMessage chat message into a system notification that opens ChatActivity on
 * the matching conversation. createNotiFation reads the sender and target from the message and
 * looks up the conversation to get its title. It packs the target into the intent and hands a
 * PendingIntent to NotifyUtil.
 */
package com.ch999.chatjiuji.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.ch999.chatjiuji.R;
import com.ch999.chatjiuji.activity.ChatActivity;

public class NotiryFactory {
    private Context mContext;
    public NotiryFactory(Context context) {
        mContext = context;
    }

    public void createNotiFation(Message message) {
        String title = message.getFromUser().getNickname();
        // Requires a text message, because the cast to TextContent fails for any other content
        // type.
        String content = message.getFromUser().getNickname() + ":"
                + ((TextContent) message.getContent()).getText();
        String targertID = message.getTargetID();
        String appKey = message.getFromAppKey();
        ConversationType type = message.getTargetType();
        Conversation mConv;
        Intent mNotificationIntent = new Intent(mContext, ChatActivity.class);
        // Any target type other than single takes the group branch, whose target id must parse as
        // a long.
        if (type == ConversationType.single) {
            mConv = JMessageClient.getSingleConversation(targertID, appKey);
            mNotificationIntent.putExtra("targetId", targertID);
            mNotificationIntent.putExtra("targetAppKey", appKey);
        } else {
            mConv = JMessageClient.getGroupConversation(Long.parseLong(targertID));
            mNotificationIntent.putExtra("groupId", Long.parseLong(targertID));
        }
        String convTitle = mConv.getTitle();
        mNotificationIntent.putExtra("conv_title", convTitle);
        // fromGroup is false on both the single and the group branch.
        mNotificationIntent.putExtra("fromGroup", false);
        // NEW_TASK is required to start an activity from a context that may not be an activity.
        // CLEAR_TOP reuses a ChatActivity already on the stack.
        mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a fixed request code and the same target component, each call yields the same
        // PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras with this message's.
        PendingIntent pi = PendingIntent.getActivity(mContext, 123, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT );

        NotifyUtil mNotifyUtil = new NotifyUtil(mContext, 1);
         mNotifyUtil.notify_normal_singline(pi, R.mipmap.icon_default,
                "您有一条新消息", title, content, true, true, false);
    }

}
