// Stand-in for io.realm.RealmSchema (Realm Java): the column layout of an open Realm, which the
// generated proxies ask for. The in-memory Realm stand-in stores objects, not columns, so no Realm
// hands one out (see Realm.getSchema).
package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Public in Realm Java; package-private here.
 */
abstract class RealmSchema {
    abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
