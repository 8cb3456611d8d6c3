// Stand-in for io.realm.RealmFieldType (Realm Java): the column types the generated proxies
// declare in their expected schema (OBJECT: a link to another model object).
package io.realm;

/**
 * Only five column types exist here; Realm's enum has more, such as FLOAT, DATE and LIST.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    OBJECT
}
