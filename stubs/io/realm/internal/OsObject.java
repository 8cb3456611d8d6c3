// Stand-in for io.realm.internal.OsObject (Realm Java): creates a native row with its primary
// key. The in-memory Realm stand-in has no native tables.
package io.realm.internal;

public final class OsObject {
    private OsObject() {
    }

    /**
     * Throws; Realm Java creates the row.
     */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw Table.noNativeTables();
    }
}
