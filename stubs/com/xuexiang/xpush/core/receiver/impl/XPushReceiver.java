// Stand-in for the XPush default receiver (com.xuexiang.xpush.core.receiver.impl.XPushReceiver):
// the defaults log each event; apps subclass it.
package com.xuexiang.xpush.core.receiver.impl;

import android.content.Context;

import com.xuexiang.xpush.entity.XPushCommand;
import com.xuexiang.xpush.entity.XPushMsg;
import com.xuexiang.xpush.logs.PushLog;

public class XPushReceiver extends AbstractPushReceiver {

    @Override
    public void onConnectStatusChanged(Context context, int connectStatus) {
        PushLog.e("connect status: " + connectStatus);
    }

    @Override
    public void onNotification(Context context, XPushMsg msg) {
        PushLog.e("notification: " + msg);
    }

    @Override
    public void onNotificationClick(Context context, XPushMsg msg) {
        PushLog.e("notification click: " + msg);
    }

    @Override
    public void onMessageReceived(Context context, XPushMsg msg) {
        PushLog.e("message: " + msg);
    }

    @Override
    public void onCommandResult(Context context, XPushCommand command) {
        PushLog.e("command result: " + command);
    }
}
