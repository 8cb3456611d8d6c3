// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry): base of
// the message stores. Messages are kept in memory, one store per database file handed to setDb
// (the app opens one file per user), so users' histories never mix. Paging (loadEarlierMessages,
// loadLaterMessages), read and listened states and resending serve the chat screen.
package com.beetle.bauhinia.db;

import android.database.sqlite.SQLiteDatabase;

import com.beetle.bauhinia.db.message.EBText;
import com.beetle.bauhinia.db.message.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every store lives in a static map keyed by database path and then table, so nothing outlasts the
 * process, where the SDK writes messages to SQLite tables of that database.
 */
public abstract class MessageDB {
    private static final Map<String, Map<String, List<Row>>> stores = new HashMap<>();
    private static long nextLocalID = 1;

    /** Key of this kind of store inside a database ("peer", "group", ...). */
    private final String table;
    private List<Row> rows;

    MessageDB(String table) {
        this.table = table;
    }

    /** A stored message with the conversation it belongs to (peer uid or group id). */
    private static class Row {
        final long cid;
        final IMessage msg;

        Row(long cid, IMessage msg) {
            this.cid = cid;
            this.msg = msg;
        }
    }

    /** Selects the store of that database; null closes it (nothing is stored or found). */
    public void setDb(SQLiteDatabase db) {
        synchronized (MessageDB.class) {
            // Only the database's path is read; the database itself is never queried or written.
            rows = db == null ? null
                    : stores.computeIfAbsent(db.getPath(), k -> new HashMap<>())
                    .computeIfAbsent(table, k -> new ArrayList<>());
        }
    }

    /**
     * Stores a copy of the message in the conversation cid and gives the message a msgLocalID;
     * false when the store is closed or a message with the same uuid is stored already.
     */
    boolean insertMessage(IMessage msg, long cid) {
        synchronized (MessageDB.class) {
            if (rows == null || (!msg.getUUID().isEmpty() && find(msg) != null)) {
                return false;
            }
            // One counter serves every store and every user, so the ids run 1, 2, 3 across the
            // peer and group stores alike, where the SDK takes msgLocalID from the inserted SQLite
            // row's id.
            msg.msgLocalID = nextLocalID++;
            rows.add(new Row(cid, copy(msg)));
            return true;
        }
    }

    /** Stores an outgoing message in the conversation cid (it gets a msgLocalID); false if not stored. */
    public boolean saveMessage(IMessage msg, long cid) {
        return insertMessage(msg, cid);
    }

    /**
     * Paging: up to limit messages of the conversation cid stored before the message msgLocalID
     * (0: from the newest one on), newest first. Each is a copy of the stored message.
     */
    public List<IMessage> loadEarlierMessages(long cid, long msgLocalID, int limit) {
        List<IMessage> result = new ArrayList<>();
        synchronized (MessageDB.class) {
            if (rows != null) {
                for (int i = rows.size() - 1; i >= 0 && result.size() < limit; i--) {
                    Row row = rows.get(i);
                    if (row.cid == cid && (msgLocalID == 0 || row.msg.msgLocalID < msgLocalID)) {
                        result.add(copy(row.msg));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Paging: up to limit messages of the conversation cid stored after the message msgLocalID,
     * oldest first. Each is a copy of the stored message.
     */
    public List<IMessage> loadLaterMessages(long cid, long msgLocalID, int limit) {
        List<IMessage> result = new ArrayList<>();
        synchronized (MessageDB.class) {
            if (rows != null) {
                for (Row row : rows) {
                    if (result.size() >= limit) {
                        break;
                    }
                    if (row.cid == cid && row.msg.msgLocalID > msgLocalID) {
                        result.add(copy(row.msg));
                    }
                }
            }
        }
        return result;
    }

    /** Saves the read state (0 unread, 1 read) of the stored message with the same uuid. */
    public void setMessageReadStats(IMessage msg, int readStats) {
        IMessage stored = find(msg);
        if (stored != null) {
            stored.readStats = readStats;
        }
    }

    /** Saves that the stored voice message with the same uuid was listened to. */
    public void markMessageListened(IMessage msg) {
        IMessage stored = find(msg);
        if (stored != null) {
            stored.setListened(true);
        }
    }

    /** Clears the failure flag of the stored message (it is being sent again). */
    public void clearFailure(long msgLocalID) {
        IMessage stored = getMessage(msgLocalID);
        if (stored != null) {
            stored.setFailure(false);
        }
    }

    private static IMessage copy(IMessage msg) {
        IMessage copy = new IMessage();
        copy.msgLocalID = msg.msgLocalID;
        copy.flags = msg.flags;
        copy.sender = msg.sender;
        copy.receiver = msg.receiver;
        copy.content = msg.content;
        copy.timestamp = msg.timestamp;
        copy.isOutgoing = msg.isOutgoing;
        copy.readStats = msg.readStats;
        copy.msgStats = msg.msgStats;
        copy.fid = msg.fid;
        return copy;
    }

    IMessage getMessage(long msgLocalID) {
        synchronized (MessageDB.class) {
            if (rows != null) {
                for (Row row : rows) {
                    if (row.msg.msgLocalID == msgLocalID) {
                        return row.msg;
                    }
                }
            }
            return null;
        }
    }

    /** The stored message with the same uuid (or else the same msgLocalID), or null. */
    private IMessage find(IMessage msg) {
        synchronized (MessageDB.class) {
            if (rows != null) {
                String uuid = msg.getUUID();
                for (Row row : rows) {
                    if (!uuid.isEmpty() ? uuid.equals(row.msg.getUUID()) : row.msg.msgLocalID == msg.msgLocalID) {
                        return row.msg;
                    }
                }
            }
            return null;
        }
    }

    /** Deletes every message of the conversation. */
    public void clearConversation(long cid) {
        synchronized (MessageDB.class) {
            if (rows != null) {
                rows.removeIf(row -> row.cid == cid);
            }
        }
    }

    /** Text messages (extras type "text") whose content contains the key. */
    public List<IMessage> keyMatch(String key) {
        List<IMessage> result = new ArrayList<>();
        synchronized (MessageDB.class) {
            if (rows != null && key != null && !key.isEmpty()) {
                for (Row row : rows) {
                    Text.MsgBodyBean.ExtrasBean extras = Text.parserExtras(row.msg);
                    String text = extras instanceof EBText ? ((EBText) extras).getContent() : null;
                    if (text != null && text.contains(key)) {
                        result.add(row.msg);
                    }
                }
            }
        }
        return result;
    }

    /** Stored read state of the message (0 unread, 1 read); 0 when not stored. */
    public int getUnReadStatus(IMessage msg) {
        IMessage stored = find(msg);
        return stored == null ? 0 : stored.readStats;
    }

    /** Stored state of the message (0 normal, 1 deleted, 2 recalled); 0 when not stored. */
    public int getMsgStatus(IMessage msg) {
        IMessage stored = find(msg);
        return stored == null ? 0 : stored.msgStats;
    }

    public void setMessageStats(long msgLocalID, int stats) {
        IMessage stored = getMessage(msgLocalID);
        if (stored != null) {
            stored.msgStats = stats;
        }
    }
}
