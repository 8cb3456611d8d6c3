// Stand-in for io.realm.internal.Table (Realm Java): a native table, as the generated proxies use
// it. The in-memory Realm stand-in stores objects, not tables: no Table exists, and the static
// native entry points fail as they would without Realm's native library.
package io.realm.internal;

public abstract class Table {
    public static final long NO_MATCH = -1;

    public abstract long getNativePtr();

    public abstract String getName();

    public abstract Row getUncheckedRow(long index);

    public abstract long findFirstLong(long columnIndex, long value);

    public abstract long findFirstString(long columnIndex, String value);

    public abstract long findFirstNull(long columnIndex);

    public abstract void setLong(long columnIndex, long rowIndex, long value, boolean isDefault);

    public abstract void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault);

    public abstract void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault);

    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    static UnsupportedOperationException noNativeTables() {
        return new UnsupportedOperationException("The in-memory Realm stand-in has no native tables");
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw noNativeTables();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw noNativeTables();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw noNativeTables();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw noNativeTables();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw noNativeTables();
    }
}
