// Stand-in for io.realm.Realm (Realm Java, whose native library does not load on the host JVM):
// an in-memory object store. A Realm instance is a handle on one file (RealmFile, per file name,
// process-wide). As in Realm, getInstance returns the same handle to every caller on one thread
// and counts them; close() gives one back and the last one closes the handle. Writes need a write
// transaction; stored objects are copies of what was passed in, and queries return the stored
// objects themselves, so a change to a query result inside a transaction is what the next query
// reads.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Realm extends BaseRealm {
    private static final ThreadLocal<Map<String, Realm>> OPEN = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new ConcurrentHashMap<>();
        }
    };
    private static volatile RealmConfiguration defaultConfiguration;

    /** The handles open on the thread that opened this one, which close() takes it out of. */
    private final Map<String, Realm> openOnThread;
    private int references;
    /** The results of this handle's queries, found again as a write transaction begins. */
    private final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();

    private Realm(RealmConfiguration configuration, Map<String, Realm> openOnThread) {
        super(configuration);
        this.openOnThread = openOnThread;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Sets the default configuration: a file named default.realm. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.realmFileName);
        if (realm == null) {
            realm = new Realm(configuration, open);
            open.put(configuration.realmFileName, realm);
        }
        realm.references++;
        return realm;
    }

    /** Gives back one reference; the last one cancels an open write transaction and closes. */
    public void close() {
        // Any thread may close this handle here, whereas Realm's close throws
        // IllegalStateException when called from a thread other than the one that opened the
        // instance.
        if (isClosed()) {
            return;
        }
        if (--references > 0) {
            return;
        }
        if (file.isInTransaction()) {
            file.cancel();
        }
        closed = true;
        openOnThread.remove(configuration.realmFileName, this);
    }

    void keepLive(RealmResults<?> results) {
        if (liveResults.size() >= 64) {
            for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkIfValid();
        file.begin();
        for (Iterator<WeakReference<RealmResults<?>>> it = liveResults.iterator(); it.hasNext(); ) {
            RealmResults<?> results = it.next().get();
            if (results == null) {
                it.remove();
            } else {
                results.refresh();
            }
        }
    }

    public void commitTransaction() {
        checkIfValid();
        file.commit();
    }

    public void cancelTransaction() {
        checkIfValid();
        file.cancel();
    }

    /** Runs the transaction and commits it; if it throws, the changes are cancelled and it rethrows. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            // A body that already committed or cancelled is left as it is here; Realm commits
            // without this check, and its commitTransaction throws IllegalStateException outside a
            // write transaction.
            if (file.isInTransaction()) {
                commitTransaction();
            }
        } catch (Throwable e) {
            if (file.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores a copy and returns it; a primary key value already stored is an error. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        // The object returned here, as from createObject, is an instance of the model class
        // itself, whereas Realm returns an instance of the proxy subclass it generates.
        return (E) file.copy(object, false);
    }

    /** Stores a copy, or updates the stored object with the same primary key; returns the stored one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        checkHasPrimaryKey(object);
        return (E) file.copy(object, true);
    }

    /** Like copyToRealmOrUpdate; an object of a class without primary key is added. */
    public void insertOrUpdate(RealmModel object) {
        checkIfValid();
        file.copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfValid();
        for (RealmModel object : objects) {
            file.copy(object, true);
        }
    }

    /** Creates and stores an object of the class with the given primary key value. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return file.create(clazz, primaryKeyValue);
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        file.removeAll(clazz);
    }

    /** Deletes every stored object of the file. */
    public void deleteAll() {
        checkIfValid();
        file.removeEverything();
    }

    /** A native table, as the generated proxies ask for: the in-memory stand-in has none. */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    /** A proxy around a new native row, as the generated proxies ask for: the stand-in has none. */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
            List<String> excludeFields) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    private static void checkHasPrimaryKey(Object object) {
        if (object != null && RealmFile.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }
}
