// Stand-in for io.realm.internal.Row (Realm Java): one row of a native table, as the generated
// proxies read and write it. The in-memory Realm stand-in has no tables, so nothing implements it.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    double getDouble(long columnIndex);

    String getString(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setDouble(long columnIndex, double value);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);
}
