// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.im;

/** A chat-room message (not stored); receiver is the room id. */
public class RoomMessage {
    public long sender;
    public long receiver;
    public String content;
}
