// Stand-in for io.realm.ImportFlag (Realm Java): options of a copy into Realm, passed through the
// generated proxies. The in-memory Realm stand-in has none to offer.
package io.realm;

/**
 * Realm's own ImportFlag has CHECK_SAME_VALUES_BEFORE_SET.
 */
public enum ImportFlag {
}
