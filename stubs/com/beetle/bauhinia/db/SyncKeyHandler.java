// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** Keeps the message sync position in the shared preferences file of that name. */
public class SyncKeyHandler {
    private static final String SYNC_KEY = "sync_key";
    private final SharedPreferences preferences;
    private long syncKey;
    private final HashMap<Long, Long> superGroupSyncKeys = new HashMap<>();

    public SyncKeyHandler(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void load() {
        syncKey = preferences.getLong(SYNC_KEY, 0);
    }

    public long getSyncKey() {
        return syncKey;
    }

    /** Super groups (very large groups) are not used here: always empty. */
    public HashMap<Long, Long> getSuperGroupSyncKeys() {
        return superGroupSyncKeys;
    }

    /** Called by IMService when messages were received. */
    public void saveSyncKey(long syncKey) {
        this.syncKey = syncKey;
        preferences.edit().putLong(SYNC_KEY, syncKey).apply();
    }
}
