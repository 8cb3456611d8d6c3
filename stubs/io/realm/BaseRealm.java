// Stand-in for io.realm.BaseRealm (Realm Java): the common part of a Realm handle, with the
// thread-local object context that the generated proxies read when they wrap a row.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

abstract class BaseRealm {
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final RealmConfiguration configuration;
    final RealmFile file;
    final long threadId;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.file = RealmFile.named(configuration.realmFileName);
        this.threadId = Thread.currentThread().getId();
    }

    /** The file name: the in-memory stand-in has no path on disk. */
    public String getPath() {
        return configuration.realmFileName;
    }

    public boolean isClosed() {
        return closed;
    }

    /** The column layout the generated proxies ask for: the in-memory stand-in has none. */
    RealmSchema getSchema() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no column schema");
    }

    /**
     * Only the closed flag is checked; Realm's own checkIfValid also throws IllegalStateException
     * when the instance is used from a thread other than the one that opened it, which threadId
     * records here but nothing checks.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** What a generated proxy reads while it is constructed around a row. */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
