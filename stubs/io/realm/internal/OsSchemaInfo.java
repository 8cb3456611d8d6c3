// Stand-in for io.realm.internal.OsSchemaInfo (Realm Java): the schema of an open Realm file, by
// class name, from which a generated proxy builds its column info.
package io.realm.internal;

/**
 * Realm Java's OsSchemaInfo is a class.
 */
public interface OsSchemaInfo {
    OsObjectSchemaInfo getObjectSchemaInfo(String className);
}
