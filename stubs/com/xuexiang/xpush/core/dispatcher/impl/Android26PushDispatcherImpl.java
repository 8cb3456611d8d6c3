// Stand-in for the XPush dispatcher for Android 8+ (com.xuexiang.xpush.core.dispatcher.impl.Android26PushDispatcherImpl):
// instead of an explicit broadcast, it makes a new instance of the given receiver class for each
// event and calls its callback directly (the caller runs it on the main looper).
package com.xuexiang.xpush.core.dispatcher.impl;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xpush.core.dispatcher.IPushDispatcher;
import com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver;
import com.xuexiang.xpush.entity.XPushCommand;

public class Android26PushDispatcherImpl implements IPushDispatcher {

    private final Class<? extends AbstractPushReceiver> receiverClass;

    public Android26PushDispatcherImpl(Class<? extends AbstractPushReceiver> receiverClass) {
        this.receiverClass = receiverClass;
    }

    @Override
    public void dispatchCommandResult(Context context, XPushCommand command) {
        AbstractPushReceiver receiver = newReceiver();
        if (receiver != null) {
            receiver.onCommandResult(context, command);
        }
    }

    @Override
    public void dispatchConnectStatus(Context context, int status) {
        AbstractPushReceiver receiver = newReceiver();
        if (receiver != null) {
            receiver.onConnectStatusChanged(context, status);
        }
    }

    /**
     * Reflection needs a no-argument constructor; without one the event is logged and dropped, and
     * every event gets a fresh receiver instance, so a receiver keeps no state between events.
     */
    private AbstractPushReceiver newReceiver() {
        try {
            return receiverClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("XPush", "cannot create " + receiverClass, e);
            return null;
        }
    }
}
