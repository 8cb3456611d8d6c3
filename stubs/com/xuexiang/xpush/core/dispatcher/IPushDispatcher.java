// Stand-in for the XPush event dispatcher (com.xuexiang.xpush.core.dispatcher.IPushDispatcher):
// hands push events to the app's receiver.
package com.xuexiang.xpush.core.dispatcher;

import android.content.Context;

import com.xuexiang.xpush.entity.XPushCommand;

public interface IPushDispatcher {

    void dispatchCommandResult(Context context, XPushCommand command);

    void dispatchConnectStatus(Context context, int status);
}
