// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import com.beetle.bauhinia.db.message.MessageContent;

/** A message as shown and stored by the app. */
public class IMessage {
    /**
     * Only the ack, failure and listened bits are defined; the SDK's flags also include others,
     * such as sending and uploading, that this stub never sets.
     */
    static final int MESSAGE_FLAG_ACK = 2;
    static final int MESSAGE_FLAG_FAILURE = 8;
    static final int MESSAGE_FLAG_LISTENED = 64;

    public long msgLocalID;
    public int flags;
    public long sender;
    public long receiver;
    public MessageContent content;
    /** Seconds since the epoch. */
    public int timestamp;
    public boolean isOutgoing;
    /** 0 unread, 1 read by the receiver. */
    public int readStats;
    /** 0 normal, 1 deleted, 2 recalled. */
    public int msgStats;
    /** Id of the app's local file record of a media message, 0 when none. */
    public long fid;
    /** Row flags of the chat list: shows the loading spinner above / below this row. */
    public boolean isLoadEarlier;
    public boolean isLoadLater;

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /** Parses the raw JSON received on the wire. */
    public void setContent(String raw) {
        this.content = MessageContent.fromRaw(raw);
    }

    /** The content's uuid, "" when there is none. */
    public String getUUID() {
        return content == null ? "" : content.getUUID();
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setAck(boolean ack) {
        flags = ack ? flags | MESSAGE_FLAG_ACK : flags & ~MESSAGE_FLAG_ACK;
    }

    public void setFailure(boolean failure) {
        flags = failure ? flags | MESSAGE_FLAG_FAILURE : flags & ~MESSAGE_FLAG_FAILURE;
    }

    public void setListened(boolean listened) {
        flags = listened ? flags | MESSAGE_FLAG_LISTENED : flags & ~MESSAGE_FLAG_LISTENED;
    }

    public boolean isListened() {
        return (flags & MESSAGE_FLAG_LISTENED) != 0;
    }

    public void setReadStats(int readStats) {
        this.readStats = readStats;
    }

    public void setMsgStats(int msgStats) {
        this.msgStats = msgStats;
    }

    public int getMsgStats() {
        return msgStats;
    }

    /** Display name carried with the message: the stand-in's messages carry none. */
    public String getSenderName() {
        return null;
    }

    /** Avatar URL carried with the message: the stand-in's messages carry none. */
    public String getSenderAvatar() {
        return null;
    }
}
