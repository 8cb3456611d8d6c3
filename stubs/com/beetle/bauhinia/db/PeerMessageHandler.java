// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import com.beetle.im.IMMessage;

/** Keeps PeerMessageDB in step with what IMService receives and acknowledges. */
public class PeerMessageHandler {
    private static final PeerMessageHandler instance = new PeerMessageHandler();
    private long uid;

    public static PeerMessageHandler getInstance() {
        return instance;
    }

    /** The logged-in user. */
    public void setUID(long uid) {
        this.uid = uid;
    }

    /** Stores a received message (in the conversation with the other party) and sets its msgLocalID. */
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
        boolean stored = PeerMessageDB.getInstance().insertMessage(imsg, imsg.isOutgoing ? msg.receiver : msg.sender);
        msg.msgLocalID = imsg.msgLocalID;
        return stored;
    }

    public void handleMessageACK(IMMessage msg) {
        IMessage stored = PeerMessageDB.getInstance().getMessage(msg.msgLocalID);
        if (stored != null) {
            stored.setAck(true);
        }
    }

    public void handleMessageFailure(IMMessage msg) {
        IMessage stored = PeerMessageDB.getInstance().getMessage(msg.msgLocalID);
        if (stored != null) {
            stored.setFailure(true);
        }
    }
}
