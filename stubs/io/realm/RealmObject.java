// Stand-in for io.realm.RealmObject (Realm Java): the base class of stored models. An object
// belongs to a Realm file once the in-memory Realm stand-in stored it (copyToRealm, createObject,
// a query result); before that it is a plain unmanaged object.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The file holding this object, null while unmanaged; transient so JSON and Gson skip it. */
    transient RealmFile realm$file;
    transient boolean realm$deleted;

    /** False once the object was deleted from its Realm; an unmanaged object is always valid. */
    public final boolean isValid() {
        // Closing the Realm leaves this true here, whereas Realm's isValid turns false once the
        // object's Realm is closed.
        return !realm$deleted;
    }

    /** The static form of isValid, as the generated proxies call it. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    /** Deletes this stored object; only inside a write transaction. */
    public final void deleteFromRealm() {
        if (realm$file == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm$file.remove(this);
    }
}
