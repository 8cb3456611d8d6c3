// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import com.beetle.im.IMMessage;

/** Keeps GroupMessageDB in step with what IMService receives and acknowledges. */
public class GroupMessageHandler {
    private static final GroupMessageHandler instance = new GroupMessageHandler();
    private long uid;

    public static GroupMessageHandler getInstance() {
        return instance;
    }

    /** The logged-in user. */
    public void setUID(long uid) {
        this.uid = uid;
    }

    /** Stores a received message (in the conversation of its group) and sets its msgLocalID. */
    public boolean handleMessage(IMMessage msg) {
        IMessage imsg = new IMessage();
        imsg.sender = msg.sender;
        imsg.receiver = msg.receiver;
        imsg.timestamp = msg.timestamp;
        imsg.setContent(msg.content);
        imsg.isOutgoing = msg.sender == uid;
        if (imsg.isOutgoing) {
            imsg.setAck(true);
        }
        boolean stored = GroupMessageDB.getInstance().insertMessage(imsg, msg.receiver);
        msg.msgLocalID = imsg.msgLocalID;
        return stored;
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
