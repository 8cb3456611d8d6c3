/*
 * Opens a chat screen when the user taps an instant-messaging notification. The constructor
 * registers the instance with JMessageClient, which then calls onEvent with each
 * NotificationClickEvent, and sets global no-disturb to 1. onEvent reads the tapped message's
 * target and finds the single or group conversation. It clears that conversation's unread count
 * and starts ImChatActivity with the target as extras. onReceive is empty, so a plain broadcast
 * does nothing.
 */
package com.ch999.imjiuji.entity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.ch999.imjiuji.activity.ImChatActivity;
import com.gardevex.mylib.Tools.Logs;

public class NotificationClickEventReceiver extends BroadcastReceiver {
    private Context mContext;

    public NotificationClickEventReceiver(Context context) {
        this.mContext = context;
        // Registration makes JMessageClient call this instance's onEvent methods. mContext must
        // already be set by then, because onEvent uses it to build the Intent and start the
        // activity.
        JMessageClient.registerEventReceiver(this);
        // Passes 1 as the global no-disturb value; the callback only logs the status code and text
        // it gets back.
        JMessageClient.setNoDisturbGlobal(1, new BasicCallback() {
            public void gotResult(int i, String s) {
                Logs.Debug("gotResult i:" + i + ", s:" + s);
            }
        });
    }

    public void onReceive(Context context, Intent intent) {
    }

    public void onEvent(NotificationClickEvent notificationClickEvent) {
        if (notificationClickEvent == null) {
            return;
        }
        Message message = notificationClickEvent.getMessage();
        if (message != null) {
            String targetID = message.getTargetID();
            String fromAppKey = message.getFromAppKey();
            ConversationType targetType = message.getTargetType();
            Intent intent = new Intent(this.mContext, ImChatActivity.class);
            Conversation conversation = null;
            // Any target type other than single is handled as a group, whose targetID must parse
            // as a long; Long.parseLong throws NumberFormatException otherwise.
            if (targetType == ConversationType.single) {
                conversation = JMessageClient.getSingleConversation(targetID, fromAppKey);
                intent.putExtra("targetId", targetID);
                intent.putExtra("targetAppKey", fromAppKey);
            } else {
                conversation = JMessageClient.getGroupConversation(Long.parseLong(targetID));
                intent.putExtra("groupId", Long.parseLong(targetID));
            }
            // The conversation lookup may find no conversation; the title and unread reset are
            // then skipped.
            if (conversation != null) {
                intent.putExtra("conv_title", conversation.getTitle());
                conversation.resetUnreadCount();
            }
            // fromGroup is set to false for both single and group targets.
            intent.putExtra("fromGroup", false);
            // NEW_TASK lets startActivity run from a context that is not an Activity. CLEAR_TOP
            // removes activities above an existing ImChatActivity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.mContext.startActivity(intent);
        }
    }
}
