/*
 * Manages a single process-wide SQLite message store. getInstance returns the one
 * MessageDatabaseHelper, open binds it to a database file through a nested SQLiteOpenHelper, and
 * getDatabase hands out the writable connection. Calls must go open, then getDatabase, then close
 * if needed; calling open again closes the previous helper and switches files. Schema creation and
 * upgrade run on the first getDatabase after an open, because SQLiteOpenHelper defers onCreate and
 * onUpgrade until a database is requested.
 */
package com.ch999.imjiuji.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MessageDatabaseHelper {
    private static final String TAG = "goubuli";

    /**
     * Raising this triggers onUpgrade on existing files; a new file is built by onCreate at this
     * version and does not go through onUpgrade.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Null before open and after close; getDatabase dereferences it, so it throws
     * NullPointerException in those states.
     */
    private DatabaseHelper databaseHelper;

    private static MessageDatabaseHelper instance;
    private static final Object lock = new Object();

    /**
     * Creation is guarded by lock, so concurrent first calls still produce one instance.
     */
    public static MessageDatabaseHelper getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new MessageDatabaseHelper();
            }
            return instance;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private MessageDatabaseHelper() {

    }

    /**
     * The old helper is closed before the field is overwritten so its connection is released; no
     * file is touched until getDatabase.
     */
    public void open(Context context, String fileName) {
        if (databaseHelper != null) {
            databaseHelper.close();
        }

        this.databaseHelper = new DatabaseHelper(context, fileName, null, DATABASE_VERSION);
    }


    public SQLiteDatabase getDatabase() {
        // Returns the helper's writable database, and the first call after open creates or
        // upgrades the schema.
        return this.databaseHelper.getWritableDatabase();
    }

    /**
     * Nulling the field makes a second close a no-op and requires open before the next
     * getDatabase.
     */
    public void close() {
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createDatabase(db);
        }

        /**
         * Runs both ALTERs whatever oldVersion is, adding stats to peer_message and group_message
         * only; customer_message is left as it was.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d(TAG, "upgrade database, old version:" + oldVersion + " new version:" + newVersion);
            String addReadCol = "Alter table  \"peer_message\" add column `stats` TEXT DEFAULT 0";

            String GroupReadCol= "Alter table  \"group_message\" add column `stats` TEXT DEFAULT 0";
            db.execSQL(addReadCol);
            db.execSQL(GroupReadCol);
        }

        /**
         * Tables are created before their indexes because each CREATE INDEX needs its table to
         * exist. Only conversation uses IF NOT EXISTS, so the other CREATEs fail if their table is
         * already present.
         */
        private void createDatabase(SQLiteDatabase db) {
            String peerTable = "CREATE TABLE \"peer_message\" ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`peer` INTEGER NOT NULL, " +
                    "`secret` INTEGER DEFAULT 0, " +
                    "`sender` INTEGER NOT NULL, " +
                    "`receiver` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`flags` INTEGER NOT NULL, " +
                    "`content` TEXT, " +
                    "`uuid` TEXT ," +
                    "`read` INTEGER DEFAULT 0 ," +
                    "`stats` TEXT DEFAULT 0" +
                    ");";

            // Rows are keyed by group_id, with no peer or receiver column.
            String groupTable = "CREATE TABLE \"group_message\" ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`sender` INTEGER NOT NULL, " +
                    "`group_id` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`flags` INTEGER NOT NULL, " +
                    "`content` TEXT, " +
                    "`uuid` TEXT," +
                    "`read` INTEGER DEFAULT 0 ," +
                    "`stats` TEXT DEFAULT 0"+
                    ");";

            // Unlike the other two message tables, this one has no read or stats column.
            String customerMessage = "CREATE TABLE \"customer_message\" ( " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "`customer_id` INTEGER NOT NULL, " +
                    "`customer_appid` INTEGER NOT NULL, " +
                    "`store_id` INTEGER NOT NULL, " +
                    "`seller_id` INTEGER NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`flags` INTEGER NOT NULL, " +
                    "`is_support` INTEGER NOT NULL, " +
                    "`content` TEXT, " +
                    "`uuid` TEXT " +
                    ");";


            // Each full-text table declares only a content column, searchable with MATCH.
            String peerMessageFTS = "CREATE VIRTUAL TABLE peer_message_fts USING fts4(content TEXT);";
            String groupMessageFTS = "CREATE VIRTUAL TABLE group_message_fts USING fts4(content TEXT);";
            String customerMessageFTS = "CREATE VIRTUAL TABLE customer_message_fts USING fts4(content TEXT);";


            // The composite index serves lookups by peer and secret in id order, and the uuid
            // indexes serve finding a message by uuid in each table.
            String peerIndex = "CREATE INDEX `peer_index` ON `peer_message` (`peer`, `secret`, `id`);";
            String peerUUIDIndex = "CREATE INDEX `peer_uuid_index` ON `peer_message` (`uuid`)";
            String groupUUIDIndex = "CREATE INDEX `group_uuid_index` ON `group_message` (`uuid`)";
            String customerUUIDIndex = "CREATE INDEX `customer_uuid_index` ON `customer_message` (`uuid`)";

            //会话表
            String convTable="CREATE TABLE IF NOT EXISTS \"conversation\" (" +
                    "\"id\" INTEGER PRIMARY KEY NOT NULL , " +
                    "\"cid\" INTEGER NOT NULL, " +   //会话id
                    "\"type\" INTEGER NOT NULL, " +  //会话type
                    "\"name\" VARCHAR(255), "+  //名字
                    "\"state\" INTEGER DEFAULT 0, " + //状态
                    "\"lastMsgContent\" VARCHAR(255), " + //上次最后一条消息内容
                    "\"lastMsgTime\" INTEGER DEFAULT 0, " + //上次最后一条消息 消息时间
                    "\"unread\" INTEGER DEFAULT 0) "; //未读消息
            // Unique on (cid, type), so there is one row per conversation id and kind; a plain
            // insert of an existing pair raises a constraint error.
            String convTableIndex="CREATE UNIQUE INDEX [cid_type_idx] On [conversation] ( [cid], [type] );";

            db.execSQL(peerTable);
            db.execSQL(groupTable);
            db.execSQL(customerMessage);

            db.execSQL(peerMessageFTS);
            db.execSQL(groupMessageFTS);
            db.execSQL(customerMessageFTS);

            db.execSQL(peerIndex);
            db.execSQL(peerUUIDIndex);
            db.execSQL(groupUUIDIndex);
            db.execSQL(customerUUIDIndex);

            db.execSQL(convTable);
            db.execSQL(convTableIndex);
        }
    }
}
