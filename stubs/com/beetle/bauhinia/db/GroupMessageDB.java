// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import java.util.List;

/** Group messages, by group id (the receiver); in memory. */
public class GroupMessageDB extends MessageDB {
    private static final GroupMessageDB instance = new GroupMessageDB();

    private GroupMessageDB() {
        super("group");
    }

    public static GroupMessageDB getInstance() {
        return instance;
    }

    /** Stores the messages, each in the conversation of its receiver group. */
    public void insertMessages(List<IMessage> msgs) {
        for (IMessage msg : msgs) {
            insertMessage(msg, msg.receiver);
        }
    }
}
