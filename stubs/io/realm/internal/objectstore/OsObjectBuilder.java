// Stand-in for io.realm.internal.objectstore.OsObjectBuilder (Realm Java): gathers the column
// values of one object, then creates or updates its native row. The in-memory Realm stand-in has
// no native tables, so the last step fails.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Set;

public class OsObjectBuilder {
    private final Object[] values;

    /**
     * The table and the flags are ignored here, while Realm Java ties the builder to the table's
     * native object and applies the flags.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this.values = new Object[(int) maxColumnIndex + 1];
    }

    public void addInteger(long columnIndex, Number value) {
        values[(int) columnIndex] = value;
    }

    public void addBoolean(long columnIndex, Boolean value) {
        values[(int) columnIndex] = value;
    }

    public void addDouble(long columnIndex, Double value) {
        values[(int) columnIndex] = value;
    }

    public void addString(long columnIndex, String value) {
        values[(int) columnIndex] = value;
    }

    public Row createNewObject() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    public void updateExistingObject() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }
}
