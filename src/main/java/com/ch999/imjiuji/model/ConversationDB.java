/*
 * Reads and writes conversation rows through one shared instance whose SQLiteDatabase is handed in
 * with setDb. Every method checks that field first, so before setDb, or after setDb(null), reads
 * return null or an empty list and writes are skipped. Rows become Conversation objects through
 * read, which takes columns by their position in COLUMNS. Updates address a row by its id column,
 * which addConversation copies into rowid after the insert.
 */
package com.ch999.imjiuji.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation table of the IM database that MessageDatabaseHelper creates. Until setDb hands
 * it a database, lookups find nothing and writes do nothing.
 */
public class ConversationDB {

    private static final String TABLE = "conversation";

    private static final ConversationDB INSTANCE = new ConversationDB();

    private SQLiteDatabase db;

    private ConversationDB() {
    }

    public static ConversationDB getInstance() {
        return INSTANCE;
    }

    public void setDb(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Order matters: read takes values by position, so id is index 0, cid 1 and so on up to unread
     * at 7; moving or adding a column here needs the same change in read.
     */
    private static final String[] COLUMNS = {"id", "cid", "type", "name", "state", "lastMsgContent", "lastMsgTime", "unread"};

    /** The database in use, null until the IM user's database is open. */
    public SQLiteDatabase getDb() {
        return db;
    }

    /** The conversation with that id and type, or null. */
    public Conversation getConversation(long cid, int type) {
        if (db == null) {
            return null;
        }
        // cid and type are bound as strings to the two placeholders; with (5, 1) the query finds
        // the peer chat with uid 5, not a group with id 5.
        Cursor cursor = db.query(TABLE, COLUMNS,
                "cid = ? AND type = ?", new String[]{String.valueOf(cid), String.valueOf(type)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // If several rows share the same cid and type, only the first one the query returns is
            // used.
            return read(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Every conversation, the latest first. */
    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<>();
        if (db == null) {
            return conversations;
        }
        // id DESC breaks ties, so of two chats with the same lastMsgTime the one inserted later
        // comes first.
        Cursor cursor = db.query(TABLE, COLUMNS, null, null, null, null, "lastMsgTime DESC, id DESC");
        try {
            while (cursor.moveToNext()) {
                conversations.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return conversations;
    }

    private static Conversation read(Cursor cursor) {
        Conversation conv = new Conversation();
        conv.rowid = cursor.getLong(0);
        conv.cid = cursor.getLong(1);
        conv.type = cursor.getInt(2);
        conv.name = cursor.getString(3);
        conv.state = cursor.getInt(4);
        conv.lastMsgContent = cursor.getString(5);
        conv.lastMsgTime = cursor.getLong(6);
        conv.unread = cursor.getInt(7);
        return conv;
    }

    /** Sets the unread count of the conversation. */
    public void setNewCount(long rowid, int count) {
        update(rowid, "unread", count);
    }

    /** Records the newest message's preview and time (seconds). */
    public void setLastMessage(long rowid, String content, long time) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("lastMsgContent", content);
        values.put("lastMsgTime", time);
        db.update(TABLE, values, "id = ?", new String[]{String.valueOf(rowid)});
    }

    /**
     * Shared by setNewCount and setState: writes one integer column of the row whose id equals
     * rowid.
     */
    private void update(long rowid, String column, int value) {
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update(TABLE, values, "id = ?", new String[]{String.valueOf(rowid)});
    }

    /** Stores the conversation and sets its rowid; false when it could not be stored. */
    public boolean addConversation(Conversation conv) {
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("cid", conv.cid);
        values.put("type", conv.type);
        values.put("name", conv.name);
        values.put("state", conv.state);
        values.put("lastMsgContent", conv.lastMsgContent);
        values.put("lastMsgTime", conv.lastMsgTime);
        values.put("unread", conv.unread);
        long rowid = db.insert(TABLE, null, values);
        // SQLiteDatabase.insert reports a failed insert as -1 rather than throwing, so the
        // conversation keeps its old rowid and false is returned.
        if (rowid == -1) {
            return false;
        }
        conv.rowid = rowid;
        return true;
    }

    public void setState(long rowid, int state) {
        update(rowid, "state", state);
    }
}
