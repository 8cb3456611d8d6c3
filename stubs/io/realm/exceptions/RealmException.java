// Stand-in for io.realm.exceptions.RealmException (Realm Java): the general Realm failure.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
