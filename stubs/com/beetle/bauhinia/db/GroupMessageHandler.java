// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import com.beetle.im.IMMessage;

/** Keeps GroupMessageDB in step with what IMService acknowledges. */
public class GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    /** The logged-in user: no group message arrives in the stand-in, so it is not kept. */
    public void setUID(long uid) {
    }

    public void handleMessageACK(IMMessage msg) {
        IMessage stored = GroupMessageDB.getInstance().getMessage(msg.msgLocalID);
        if (stored != null) {
            stored.setAck(true);
        }
    }

    public void handleMessageFailure(IMMessage msg) {
        IMessage stored = GroupMessageDB.getInstance().getMessage(msg.msgLocalID);
        if (stored != null) {
            stored.setFailure(true);
        }
    }
}
