// Stand-in for the XPush receiver base (com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver).
// The stand-in delivers events through the dispatcher (see Android26PushDispatcherImpl), never as
// broadcasts, so a broadcast reaching a declared receiver carries nothing and is ignored.
package com.xuexiang.xpush.core.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.entity.XPushMsg;

public abstract class AbstractPushReceiver extends BroadcastReceiver {

    /**
     * The body is empty here, so nothing reaches the callbacks below through a broadcast; the
     * XPush receiver's onReceive reads the event from the intent and calls the matching callback.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onConnectStatusChanged(Context context, int connectStatus);

    public abstract void onNotification(Context context, XPushMsg msg);

    public abstract void onNotificationClick(Context context, XPushMsg msg);

    public abstract void onMessageReceived(Context context, XPushMsg msg);

    public abstract void onCommandResult(Context context, XPushCommand command);
}
