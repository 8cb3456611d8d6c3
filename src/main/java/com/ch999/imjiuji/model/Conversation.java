/*
 * Holds one chat's row as ConversationDB reads and writes it. It also has two fields the table
 * lacks: the newest message and the peer avatar. These live only in memory and are empty on every
 * object ConversationDB.read builds.
 */
package com.ch999.imjiuji.model;

import com.beetle.bauhinia.db.IMessage;

/**
 * A row of the conversation table: one chat with a peer (type 1) or a group (type 2), keyed by
 * (cid, type).
 */
public class Conversation {

    /** Row id in the conversation table; 0 until the conversation is stored. */
    public long rowid;
    /** Peer uid for a peer conversation, group id for a group conversation. */
    public long cid;
    public int type;
    public String name;
    public int state;
    public String lastMsgContent;
    /**
     * Seconds, as setLastMessage writes it; getConversations sorts on it, newest first.
     */
    public long lastMsgTime;
    public int unread;
    /** The newest message of the chat, when the list has it (not stored in the table). */
    public IMessage message;
    /** Avatar URL of the peer, when known (not stored in the table). */
    private String avatar;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadCount() {
        return unread;
    }
}
