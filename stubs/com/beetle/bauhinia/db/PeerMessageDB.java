// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import java.util.List;

/** Peer (one-to-one) messages, by peer uid; in memory. */
public class PeerMessageDB extends MessageDB {
    private static final PeerMessageDB instance = new PeerMessageDB();

    private PeerMessageDB() {
        super("peer");
    }

    public static PeerMessageDB getInstance() {
        return instance;
    }

    /** Stores the messages of the conversation with that peer (each gets a msgLocalID). */
    public void insertMessages(List<IMessage> msgs, long peer) {
        for (IMessage msg : msgs) {
            insertMessage(msg, peer);
        }
    }
}
