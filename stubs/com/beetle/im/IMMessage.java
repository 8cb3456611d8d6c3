// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

/** A stored (peer or group) message as it travels; content is the raw JSON. */
public class IMMessage {
    public long sender;
    public long receiver;
    public int timestamp;
    public long msgLocalID;
    public String content;
    /** A copy of a message this user sent from another device. */
    public boolean isSelf;
}
