// Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java): thrown when an
// object is added with a primary key value that the file already holds.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
