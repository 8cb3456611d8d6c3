// Stand-in for io.realm.Sort (Realm Java): the order of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
