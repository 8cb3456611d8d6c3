/*
 * Maps the DirectData model onto a Realm table whose primary key is the integer chatUserid. A
 * managed instance reads and writes its own row through proxyState and the column indexes held in
 * DirectDataColumnInfo, which is built from the stored schema of an opened Realm. Static helpers
 * bring data in from a JSONObject, a streaming JsonReader or an unmanaged DirectData (copy,
 * copyOrUpdate, update, insert, insertOrUpdate), and createDetachedCopy brings it back out as a
 * plain object. Each place in this class that makes a proxy follows the same order: fill the
 * thread's RealmObjectContext, construct the proxy, then clear the context, because
 * realm$injectObjectContext takes the proxy's Realm, row and flags from that context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ch999.commonModel.DirectData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance created in this class is bound to a single stored row. Field access then goes to
 * that row instead of to Java fields, while a plain DirectData keeps its values in memory until it
 * is copied or inserted through the static helpers below.
 */
@SuppressWarnings("all")
public class com_ch999_commonModel_DirectDataRealmProxy extends DirectData
    implements RealmObjectProxy, com_ch999_commonModel_DirectDataRealmProxyInterface {

    /**
     * Holds the column index of each of the 16 persisted fields for one schema, so that accessors
     * never look a column up by name. A new column needs a field here, an addColumnDetails call in
     * the schema constructor and a line in copy(ColumnInfo, ColumnInfo); without that line its
     * index stays 0 in every copy.
     */
    static final class DirectDataColumnInfo extends ColumnInfo {
        long idIndex;
        long useridIndex;
        long userHeaderPicIndex;
        long productidIndex;
        long dialogKeyIndex;
        long chatUseridIndex;
        long chatHeaderPicIndex;
        long chatNikeNameIndex;
        long addtimeIndex;
        long isdeleteIndex;
        long isshieldIndex;
        long messeageIndex;
        long unreadCountIndex;
        long messeageTypeIndex;
        long lasttimeIndex;
        long SystemTimeIndex;
        /**
         * Highest column index reported by the stored schema, not a count of columns. It is handed
         * to every OsObjectBuilder created in copy and update.
         */
        long maxColumnIndexValue;

        /**
         * Resolves each field's column from the stored schema entry named DirectData. Every field
         * is looked up under the same name on the Java side and the stored side, so the two names
         * must stay identical for a lookup to succeed.
         */
        DirectDataColumnInfo(OsSchemaInfo schemaInfo) {
            // 16 matches the number of addColumnDetails calls below and the property count
            // declared in createExpectedObjectSchemaInfo.
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DirectData");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.useridIndex = addColumnDetails("userid", "userid", objectSchemaInfo);
            this.userHeaderPicIndex = addColumnDetails("userHeaderPic", "userHeaderPic", objectSchemaInfo);
            this.productidIndex = addColumnDetails("productid", "productid", objectSchemaInfo);
            this.dialogKeyIndex = addColumnDetails("dialogKey", "dialogKey", objectSchemaInfo);
            this.chatUseridIndex = addColumnDetails("chatUserid", "chatUserid", objectSchemaInfo);
            this.chatHeaderPicIndex = addColumnDetails("chatHeaderPic", "chatHeaderPic", objectSchemaInfo);
            this.chatNikeNameIndex = addColumnDetails("chatNikeName", "chatNikeName", objectSchemaInfo);
            this.addtimeIndex = addColumnDetails("addtime", "addtime", objectSchemaInfo);
            this.isdeleteIndex = addColumnDetails("isdelete", "isdelete", objectSchemaInfo);
            this.isshieldIndex = addColumnDetails("isshield", "isshield", objectSchemaInfo);
            this.messeageIndex = addColumnDetails("messeage", "messeage", objectSchemaInfo);
            this.unreadCountIndex = addColumnDetails("unreadCount", "unreadCount", objectSchemaInfo);
            this.messeageTypeIndex = addColumnDetails("messeageType", "messeageType", objectSchemaInfo);
            this.lasttimeIndex = addColumnDetails("lasttime", "lasttime", objectSchemaInfo);
            this.SystemTimeIndex = addColumnDetails("SystemTime", "SystemTime", objectSchemaInfo);
            // Taken from the stored schema after all columns are registered, rather than computed
            // from the indexes above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor reached through copy(boolean). The base class takes over src's shared
         * state together with the requested mutability, then copy(src, this) fills in the
         * per-field indexes that exist only in this subclass.
         */
        DirectDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DirectDataColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of every index plus maxColumnIndexValue. Both casts throw
         * ClassCastException if either argument is another ColumnInfo subclass, so source and
         * destination must describe the same model.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DirectDataColumnInfo src = (DirectDataColumnInfo) rawSrc;
            final DirectDataColumnInfo dst = (DirectDataColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.useridIndex = src.useridIndex;
            dst.userHeaderPicIndex = src.userHeaderPicIndex;
            dst.productidIndex = src.productidIndex;
            dst.dialogKeyIndex = src.dialogKeyIndex;
            dst.chatUseridIndex = src.chatUseridIndex;
            dst.chatHeaderPicIndex = src.chatHeaderPicIndex;
            dst.chatNikeNameIndex = src.chatNikeNameIndex;
            dst.addtimeIndex = src.addtimeIndex;
            dst.isdeleteIndex = src.isdeleteIndex;
            dst.isshieldIndex = src.isshieldIndex;
            dst.messeageIndex = src.messeageIndex;
            dst.unreadCountIndex = src.unreadCountIndex;
            dst.messeageTypeIndex = src.messeageTypeIndex;
            dst.lasttimeIndex = src.lasttimeIndex;
            dst.SystemTimeIndex = src.SystemTimeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. It describes the columns this model expects, whereas
     * columnInfo reflects the indexes an opened Realm actually assigned.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread's object context. Every getter and
     * setter dereferences it, so it must be filled before any field access.
     */
    private DirectDataColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this instance; it stays
     * null until realm$injectObjectContext runs.
     */
    private ProxyState<DirectData> proxyState;

    /**
     * Marks construction as finished, after which setters write straight to the row and
     * realmSet$chatUserid throws. proxyState must already be non-null here; each constructor call
     * in this class sits between objectContext.set and objectContext.clear so that injection can
     * find its data.
     */
    com_ch999_commonModel_DirectDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context of the current thread into this proxy. The early return
     * turns a second call into a no-op, so a proxy keeps the row it was first bound to.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the set, construct and clear sequence used throughout this
        // class must run on one thread with no other proxy created in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DirectDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DirectData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write to the row or are ignored; the row-binding paths in this class pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first calls checkIfValid on the owning Realm so that a closed Realm or a call
     * from the wrong thread fails instead of reading. The int columns are stored as 64-bit
     * integers, and the cast narrows the result back to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Setters work in two modes. While the object is under construction a value is written only if
     * the context accepted defaults, and then through the table with the default flag set; after
     * construction the Realm is validated and the row is written directly, which requires an open
     * write transaction.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults rejected, assignments made while the object is still being built are
            // dropped, so a freshly bound row keeps the values it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true records the write as a default value rather than an explicit
            // change.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
        } else {
            // Only the post-construction branch validates the Realm; the construction branch
            // relies on the caller having just bound a live row.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
        }
    }

    /**
     * Same read path as realmGet$id: validate, read the long, narrow to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$userid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.useridIndex);
    }

    public void realmSet$userid(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.useridIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.useridIndex, value);
        }
    }

    /**
     * String columns are declared nullable, so this getter can return null and callers must allow
     * for it.
     */
    @SuppressWarnings("cast")
    public String realmGet$userHeaderPic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userHeaderPicIndex);
    }

    /**
     * Null is stored as a real null through setNull rather than as some placeholder string,
     * matching the nullable column declared in createExpectedObjectSchemaInfo. Both modes keep
     * that split.
     */
    public void realmSet$userHeaderPic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userHeaderPicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userHeaderPicIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userHeaderPicIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userHeaderPicIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$productid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.productidIndex);
    }

    /**
     * Same two-mode write as realmSet$id; the value widens from int to long on the way in.
     */
    public void realmSet$productid(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.productidIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.productidIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$dialogKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dialogKeyIndex);
    }

    public void realmSet$dialogKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dialogKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dialogKeyIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.dialogKeyIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.dialogKeyIndex, value);
            }
        }
    }

    /**
     * Reads the primary key column, the value every lookup in copyOrUpdate, insert and
     * insertOrUpdate searches on.
     */
    @SuppressWarnings("cast")
    public int realmGet$chatUserid() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.chatUseridIndex);
    }

    /**
     * Unlike the other setters this one never writes. During construction the call is dropped
     * whatever the default flag says, because the key is already fixed when createObjectInternal
     * or OsObjectBuilder creates the row.
     */
    public void realmSet$chatUserid(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs first, so a closed Realm or a wrong-thread call reports that problem
        // instead of this exception.
        throw new RealmException("Primary key field 'chatUserid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$chatHeaderPic() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatHeaderPicIndex);
    }

    public void realmSet$chatHeaderPic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatHeaderPicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.chatHeaderPicIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.chatHeaderPicIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.chatHeaderPicIndex, value);
            }
        }
    }

    /**
     * Returns null when the column holds null; toString guards against that before printing.
     */
    @SuppressWarnings("cast")
    public String realmGet$chatNikeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatNikeNameIndex);
    }

    public void realmSet$chatNikeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatNikeNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.chatNikeNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.chatNikeNameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.chatNikeNameIndex, value);
            }
        }
    }

    /**
     * Kept as plain text; no date parsing or formatting happens on read or write.
     */
    @SuppressWarnings("cast")
    public String realmGet$addtime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addtimeIndex);
    }

    public void realmSet$addtime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addtimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addtimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.addtimeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.addtimeIndex, value);
            }
        }
    }

    /**
     * The boolean column is required, so there is no null case to handle on read.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isdelete() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isdeleteIndex);
    }

    /**
     * Same two-mode write as the int setters; there is no null branch because the boolean column
     * is required.
     */
    public void realmSet$isdelete(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isdeleteIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isdeleteIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isshield() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isshieldIndex);
    }

    public void realmSet$isshield(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isshieldIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isshieldIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$messeage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messeageIndex);
    }

    public void realmSet$messeage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messeageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messeageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messeageIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.messeageIndex, value);
            }
        }
    }

    /**
     * Stored as a 64-bit integer column but handled as int in Java: setters widen the value,
     * getters narrow it.
     */
    @SuppressWarnings("cast")
    public int realmGet$unreadCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unreadCountIndex);
    }

    public void realmSet$unreadCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unreadCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.unreadCountIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$messeageType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messeageTypeIndex);
    }

    public void realmSet$messeageType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messeageTypeIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.messeageTypeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$lasttime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lasttimeIndex);
    }

    public void realmSet$lasttime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lasttimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.lasttimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lasttimeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.lasttimeIndex, value);
            }
        }
    }

    /**
     * The column name keeps its capital S; the strings passed to addColumnDetails and
     * addPersistedProperty must match it exactly.
     */
    @SuppressWarnings("cast")
    public String realmGet$SystemTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SystemTimeIndex);
    }

    public void realmSet$SystemTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SystemTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SystemTimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.SystemTimeIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.SystemTimeIndex, value);
            }
        }
    }

    /**
     * Declares the expected columns in the same order as DirectDataColumnInfo, with room for 16
     * persisted properties and none computed. The three booleans in each addPersistedProperty call
     * are primary key, indexed and required: chatUserid is the only primary, indexed key, the int
     * and boolean columns are required, and the string columns are nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DirectData", 16, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userHeaderPic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("productid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("dialogKey", RealmFieldType.STRING, false, false, false);
        // The only column flagged as primary key; copyOrUpdate, the insert helpers and both JSON
        // readers all find or create rows by this value.
        builder.addPersistedProperty("chatUserid", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("chatHeaderPic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("chatNikeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("addtime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isdelete", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isshield", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("messeage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("unreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("messeageType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lasttime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("SystemTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an opened Realm; the indexes in the result are the ones every
     * accessor and static helper in this class uses.
     */
    public static DirectDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DirectDataColumnInfo(schemaInfo);
    }

    /**
     * The table name as stored, a plain string rather than the package-qualified Java class name.
     */
    public static String getSimpleClassName() {
        return "DirectData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DirectData";
    }

    /**
     * With update true it first looks for an existing row whose chatUserid equals the JSON value
     * and binds a proxy to it; otherwise it creates a row keyed by that value. The remaining keys
     * present in the JSON are then written through the setters, so absent keys leave the row
     * untouched, while explicit nulls clear string fields and throw for int and boolean fields. It
     * must run inside a write transaction.
     */
    public static DirectData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new object is created below.
        final List<String> excludeFields = Collections.<String> emptyList();
        DirectData obj = null;
        if (update) {
            Table table = realm.getTable(DirectData.class);
            DirectDataColumnInfo columnInfo = (DirectDataColumnInfo) realm.getSchema().getColumnInfo(DirectData.class);
            // JSONObject.isNull is true both for an explicit null and for a missing key, so in
            // either case no search runs and rowIndex stays NO_MATCH.
            long pkColumnIndex = columnInfo.chatUseridIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("chatUserid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("chatUserid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds to the found row with defaults off, so its current values stay until
                    // the setters below overwrite them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DirectData.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_ch999_commonModel_DirectDataRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving stale data
                    // behind for the next proxy created on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Example: {"chatUserid":7} with update
        // true and no row keyed 7 creates a new row keyed 7, while {"id":1} without chatUserid
        // reaches the throw below in either mode.
        if (obj == null) {
            if (json.has("chatUserid")) {
                if (json.isNull("chatUserid")) {
                    // An explicit null key is passed on to createObjectInternal as null rather
                    // than being rejected here.
                    obj = (io.realm.com_ch999_commonModel_DirectDataRealmProxy) realm.createObjectInternal(DirectData.class, null, true, excludeFields);
                } else {
                    // The true argument lets values assigned while the object is being built reach
                    // the row before the JSON values below are applied.
                    obj = (io.realm.com_ch999_commonModel_DirectDataRealmProxy) realm.createObjectInternal(DirectData.class, json.getInt("chatUserid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatUserid'.");
            }
        }

        // In both branches obj is now a managed proxy, so every setter below writes straight to
        // its row.
        com_ch999_commonModel_DirectDataRealmProxyInterface objProxy = (com_ch999_commonModel_DirectDataRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                // A null for a required column throws IllegalArgumentException; fields set before
                // this point stay written unless the enclosing transaction is cancelled.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("userid")) {
            if (json.isNull("userid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userid' to null.");
            } else {
                objProxy.realmSet$userid((int) json.getInt("userid"));
            }
        }
        // For nullable string columns an explicit null clears the stored value instead of failing.
        if (json.has("userHeaderPic")) {
            if (json.isNull("userHeaderPic")) {
                objProxy.realmSet$userHeaderPic(null);
            } else {
                objProxy.realmSet$userHeaderPic((String) json.getString("userHeaderPic"));
            }
        }
        if (json.has("productid")) {
            if (json.isNull("productid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productid' to null.");
            } else {
                objProxy.realmSet$productid((int) json.getInt("productid"));
            }
        }
        if (json.has("dialogKey")) {
            if (json.isNull("dialogKey")) {
                objProxy.realmSet$dialogKey(null);
            } else {
                objProxy.realmSet$dialogKey((String) json.getString("dialogKey"));
            }
        }
        // chatUserid is not applied here because its value was fixed when the row was found or
        // created above.
        if (json.has("chatHeaderPic")) {
            if (json.isNull("chatHeaderPic")) {
                objProxy.realmSet$chatHeaderPic(null);
            } else {
                objProxy.realmSet$chatHeaderPic((String) json.getString("chatHeaderPic"));
            }
        }
        if (json.has("chatNikeName")) {
            if (json.isNull("chatNikeName")) {
                objProxy.realmSet$chatNikeName(null);
            } else {
                objProxy.realmSet$chatNikeName((String) json.getString("chatNikeName"));
            }
        }
        if (json.has("addtime")) {
            if (json.isNull("addtime")) {
                objProxy.realmSet$addtime(null);
            } else {
                objProxy.realmSet$addtime((String) json.getString("addtime"));
            }
        }
        if (json.has("isdelete")) {
            if (json.isNull("isdelete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isdelete' to null.");
            } else {
                objProxy.realmSet$isdelete((boolean) json.getBoolean("isdelete"));
            }
        }
        if (json.has("isshield")) {
            if (json.isNull("isshield")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isshield' to null.");
            } else {
                objProxy.realmSet$isshield((boolean) json.getBoolean("isshield"));
            }
        }
        if (json.has("messeage")) {
            if (json.isNull("messeage")) {
                objProxy.realmSet$messeage(null);
            } else {
                objProxy.realmSet$messeage((String) json.getString("messeage"));
            }
        }
        if (json.has("unreadCount")) {
            if (json.isNull("unreadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
            } else {
                objProxy.realmSet$unreadCount((int) json.getInt("unreadCount"));
            }
        }
        if (json.has("messeageType")) {
            if (json.isNull("messeageType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messeageType' to null.");
            } else {
                objProxy.realmSet$messeageType((int) json.getInt("messeageType"));
            }
        }
        if (json.has("lasttime")) {
            if (json.isNull("lasttime")) {
                objProxy.realmSet$lasttime(null);
            } else {
                objProxy.realmSet$lasttime((String) json.getString("lasttime"));
            }
        }
        if (json.has("SystemTime")) {
            if (json.isNull("SystemTime")) {
                objProxy.realmSet$SystemTime(null);
            } else {
                objProxy.realmSet$SystemTime((String) json.getString("SystemTime"));
            }
        }
        // The result is the managed proxy, bound to the row that was found or created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged DirectData and only then copies it
     * into the Realm with copyToRealm, so the table is touched after the whole object has parsed.
     * Unknown keys are skipped, and a key that appears twice is applied twice, leaving the later
     * value.
     */
    @SuppressWarnings("cast")
    public static DirectData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unmanaged instance: its setters change Java fields only, so parse errors below leave the
        // Realm unchanged.
        final DirectData obj = new DirectData();
        com_ch999_commonModel_DirectDataRealmProxyInterface objProxy = (com_ch999_commonModel_DirectDataRealmProxyInterface) obj;
        reader.beginObject();
        // Tracks whether the key was seen. The check runs only after endObject, so the key may
        // appear anywhere in the object.
        boolean hasChatUserid = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader has moved past
                    // the value when the exception leaves this method.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("userid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userid' to null.");
                } else {
                    objProxy.realmSet$userid((int) reader.nextInt());
                }
            } else if (name.equals("userHeaderPic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userHeaderPic(null);
                } else {
                    objProxy.realmSet$userHeaderPic((String) reader.nextString());
                }
            } else if (name.equals("productid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'productid' to null.");
                } else {
                    objProxy.realmSet$productid((int) reader.nextInt());
                }
            } else if (name.equals("dialogKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dialogKey(null);
                } else {
                    objProxy.realmSet$dialogKey((String) reader.nextString());
                }
            } else if (name.equals("chatUserid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatUserid' to null.");
                } else {
                    // Realm's primary-key guard is not involved here because obj is an unmanaged
                    // DirectData, not a proxy.
                    objProxy.realmSet$chatUserid((int) reader.nextInt());
                }
                // Set only after a successful read; the null branch above throws first, so a null
                // key never counts as present.
                hasChatUserid = true;
            } else if (name.equals("chatHeaderPic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chatHeaderPic(null);
                } else {
                    objProxy.realmSet$chatHeaderPic((String) reader.nextString());
                }
            } else if (name.equals("chatNikeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chatNikeName(null);
                } else {
                    objProxy.realmSet$chatNikeName((String) reader.nextString());
                }
            } else if (name.equals("addtime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addtime(null);
                } else {
                    objProxy.realmSet$addtime((String) reader.nextString());
                }
            } else if (name.equals("isdelete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isdelete' to null.");
                } else {
                    objProxy.realmSet$isdelete((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isshield")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isshield' to null.");
                } else {
                    objProxy.realmSet$isshield((boolean) reader.nextBoolean());
                }
            } else if (name.equals("messeage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$messeage(null);
                } else {
                    objProxy.realmSet$messeage((String) reader.nextString());
                }
            } else if (name.equals("unreadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unreadCount' to null.");
                } else {
                    objProxy.realmSet$unreadCount((int) reader.nextInt());
                }
            } else if (name.equals("messeageType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messeageType' to null.");
                } else {
                    objProxy.realmSet$messeageType((int) reader.nextInt());
                }
            } else if (name.equals("lasttime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lasttime(null);
                } else {
                    objProxy.realmSet$lasttime((String) reader.nextString());
                }
            } else if (name.equals("SystemTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$SystemTime(null);
                } else {
                    objProxy.realmSet$SystemTime((String) reader.nextString());
                }
            } else {
                // Keys with no matching column are consumed and ignored, including any nested
                // objects or arrays they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"id":3,"userid":9} parses fully and then fails here, before copyToRealm is
        // called.
        if (!hasChatUserid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatUserid'.");
        }
        // Returns the managed copy produced by copyToRealm, not the parsed obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row with defaults off, so the proxy reads exactly what the
     * row already holds; copy uses it right after the row is built.
     */
    private static com_ch999_commonModel_DirectDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DirectData.class), false, Collections.<String> emptyList());
        io.realm.com_ch999_commonModel_DirectDataRealmProxy obj = new io.realm.com_ch999_commonModel_DirectDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed DirectData for object: the object itself when it already lives in a Realm
     * with the same path, a cached result when this operation has already handled it, the existing
     * row updated in place when update is true and a row with the same chatUserid exists, and
     * otherwise a newly created row.
     */
    public static DirectData copyOrUpdate(Realm realm, DirectDataColumnInfo columnInfo, DirectData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects belong to the thread of their Realm; comparing threadId rejects
            // cross-thread input before the path check.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching path means the object already has a row in this file, so nothing is
            // copied; a managed object from another file on the same thread falls through and is
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the result already produced for it, so one
        // unmanaged instance referenced twice in the same operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DirectData) cachedRealmObject;
        }

        DirectData realmObject = null;
        // canUpdate starts out as update and is switched off when no row matches. Example: update
        // true with chatUserid 42 present runs update; with no row keyed 42 it runs copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DirectData.class);
            long pkColumnIndex = columnInfo.chatUseridIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_ch999_commonModel_DirectDataRealmProxy();
                    // Cached before update runs, so a repeated reference to the same object within
                    // this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all 16 fields of newObject in one OsObjectBuilder pass, binds a
     * proxy to it and caches it against newObject. The update argument is not read in this method.
     */
    public static DirectData copy(Realm realm, DirectDataColumnInfo columnInfo, DirectData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DirectData) cachedRealmObject;
        }

        com_ch999_commonModel_DirectDataRealmProxyInterface realmObjectSource = (com_ch999_commonModel_DirectDataRealmProxyInterface) newObject;

        Table table = realm.getTable(DirectData.class);
        // flags carry the caller's import options into the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.useridIndex, realmObjectSource.realmGet$userid());
        builder.addString(columnInfo.userHeaderPicIndex, realmObjectSource.realmGet$userHeaderPic());
        builder.addInteger(columnInfo.productidIndex, realmObjectSource.realmGet$productid());
        builder.addString(columnInfo.dialogKeyIndex, realmObjectSource.realmGet$dialogKey());
        // The primary key is supplied like any other column value; there is no separate key
        // argument.
        builder.addInteger(columnInfo.chatUseridIndex, realmObjectSource.realmGet$chatUserid());
        builder.addString(columnInfo.chatHeaderPicIndex, realmObjectSource.realmGet$chatHeaderPic());
        builder.addString(columnInfo.chatNikeNameIndex, realmObjectSource.realmGet$chatNikeName());
        builder.addString(columnInfo.addtimeIndex, realmObjectSource.realmGet$addtime());
        builder.addBoolean(columnInfo.isdeleteIndex, realmObjectSource.realmGet$isdelete());
        builder.addBoolean(columnInfo.isshieldIndex, realmObjectSource.realmGet$isshield());
        builder.addString(columnInfo.messeageIndex, realmObjectSource.realmGet$messeage());
        builder.addInteger(columnInfo.unreadCountIndex, realmObjectSource.realmGet$unreadCount());
        builder.addInteger(columnInfo.messeageTypeIndex, realmObjectSource.realmGet$messeageType());
        builder.addString(columnInfo.lasttimeIndex, realmObjectSource.realmGet$lasttime());
        builder.addString(columnInfo.SystemTimeIndex, realmObjectSource.realmGet$SystemTime());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Bound with defaults off, so the proxy reads back exactly the values just written.
        io.realm.com_ch999_commonModel_DirectDataRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so later references to it in the same operation reuse this
        // row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object into the table through native calls, without creating a proxy, and returns its
     * row index. An object already managed by a Realm at the same path just returns its own index.
     * Otherwise a new row is created with chatUserid as its key, and the duplicate-key call runs
     * instead when that key already exists, so this path does not overwrite an existing row.
     */
    public static long insert(Realm realm, DirectData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DirectData.class);
        long tableNativePtr = table.getNativePtr();
        DirectDataColumnInfo columnInfo = (DirectDataColumnInfo) realm.getSchema().getColumnInfo(DirectData.class);
        long pkColumnIndex = columnInfo.chatUseridIndex;
        long rowIndex = Table.NO_MATCH;
        // The int key is boxed to Integer here, so the null test below is true for every object
        // and the lookup always runs.
        Object primaryKeyValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
        } else {
            // Reached only when a row with the same key is already in the table.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes so that callers sharing the map can find the row index
        // for this object.
        cache.put(object, rowIndex);
        long nativeLongValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$id();
        // The final false marks each write as an explicit value rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, nativeLongValue, false);
        long nativeLongValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userid();
        Table.nativeSetLong(tableNativePtr, columnInfo.useridIndex, rowIndex, nativeLongValue1, false);
        String nativeStringValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userHeaderPic();
        // Null strings are skipped rather than written; the row was created just above, so nothing
        // from an earlier object has to be cleared.
        if (nativeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, nativeStringValue, false);
        }
        long nativeLongValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$productid();
        Table.nativeSetLong(tableNativePtr, columnInfo.productidIndex, rowIndex, nativeLongValue2, false);
        String nativeStringValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$dialogKey();
        if (nativeStringValue1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, nativeStringValue1, false);
        }
        String nativeStringValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatHeaderPic();
        if (nativeStringValue2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, nativeStringValue2, false);
        }
        String nativeStringValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatNikeName();
        if (nativeStringValue3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, nativeStringValue3, false);
        }
        String nativeStringValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$addtime();
        if (nativeStringValue4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addtimeIndex, rowIndex, nativeStringValue4, false);
        }
        boolean nativeBooleanValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isdelete();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isdeleteIndex, rowIndex, nativeBooleanValue, false);
        boolean nativeBooleanValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isshield();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isshieldIndex, rowIndex, nativeBooleanValue1, false);
        String nativeStringValue5 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeage();
        if (nativeStringValue5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messeageIndex, rowIndex, nativeStringValue5, false);
        }
        long nativeLongValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$unreadCount();
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, nativeLongValue3, false);
        long nativeLongValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeageType();
        Table.nativeSetLong(tableNativePtr, columnInfo.messeageTypeIndex, rowIndex, nativeLongValue4, false);
        String nativeStringValue6 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$lasttime();
        if (nativeStringValue6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, nativeStringValue6, false);
        }
        String nativeStringValue7 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$SystemTime();
        if (nativeStringValue7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, nativeStringValue7, false);
        }
        // The index of the row created above, the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Same per-object logic as the single-object insert, but the table, native pointer and column
     * info are looked up once for the whole iterator. Objects already in the cache are skipped, so
     * an instance that appears twice is written once and does not collide with its own key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DirectData.class);
        long tableNativePtr = table.getNativePtr();
        DirectDataColumnInfo columnInfo = (DirectDataColumnInfo) realm.getSchema().getColumnInfo(DirectData.class);
        long pkColumnIndex = columnInfo.chatUseridIndex;
        DirectData object = null;
        while (objects.hasNext()) {
            object = (DirectData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file only records its existing row index; no
                    // field is written.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long nativeLongValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, nativeLongValue, false);
                long nativeLongValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userid();
                Table.nativeSetLong(tableNativePtr, columnInfo.useridIndex, rowIndex, nativeLongValue1, false);
                String nativeStringValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userHeaderPic();
                if (nativeStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, nativeStringValue, false);
                }
                long nativeLongValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$productid();
                Table.nativeSetLong(tableNativePtr, columnInfo.productidIndex, rowIndex, nativeLongValue2, false);
                String nativeStringValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$dialogKey();
                if (nativeStringValue1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, nativeStringValue1, false);
                }
                String nativeStringValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatHeaderPic();
                if (nativeStringValue2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, nativeStringValue2, false);
                }
                String nativeStringValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatNikeName();
                if (nativeStringValue3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, nativeStringValue3, false);
                }
                String nativeStringValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$addtime();
                if (nativeStringValue4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addtimeIndex, rowIndex, nativeStringValue4, false);
                }
                boolean nativeBooleanValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isdelete();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isdeleteIndex, rowIndex, nativeBooleanValue, false);
                boolean nativeBooleanValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isshield();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isshieldIndex, rowIndex, nativeBooleanValue1, false);
                String nativeStringValue5 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeage();
                if (nativeStringValue5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messeageIndex, rowIndex, nativeStringValue5, false);
                }
                long nativeLongValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$unreadCount();
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, nativeLongValue3, false);
                long nativeLongValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeageType();
                Table.nativeSetLong(tableNativePtr, columnInfo.messeageTypeIndex, rowIndex, nativeLongValue4, false);
                String nativeStringValue6 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$lasttime();
                if (nativeStringValue6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, nativeStringValue6, false);
                }
                String nativeStringValue7 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$SystemTime();
                if (nativeStringValue7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, nativeStringValue7, false);
                }
            }
        }
    }

    /**
     * Like insert, but a matching chatUserid reuses the existing row instead of ending in the
     * duplicate-key call, and every column is rewritten. Example: a row keyed 42 holding messeage
     * "hi", given an object keyed 42 whose messeage is null, ends with messeage null because the
     * null branch calls nativeSetNull.
     */
    public static long insertOrUpdate(Realm realm, DirectData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DirectData.class);
        long tableNativePtr = table.getNativePtr();
        DirectDataColumnInfo columnInfo = (DirectDataColumnInfo) realm.getSchema().getColumnInfo(DirectData.class);
        long pkColumnIndex = columnInfo.chatUseridIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
        }
        // No duplicate-key branch here: a found row is simply the target of the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
        }
        cache.put(object, rowIndex);
        long nativeLongValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$id();
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, nativeLongValue, false);
        long nativeLongValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userid();
        Table.nativeSetLong(tableNativePtr, columnInfo.useridIndex, rowIndex, nativeLongValue1, false);
        String nativeStringValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userHeaderPic();
        if (nativeStringValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, nativeStringValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, false);
        }
        long nativeLongValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$productid();
        Table.nativeSetLong(tableNativePtr, columnInfo.productidIndex, rowIndex, nativeLongValue2, false);
        String nativeStringValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$dialogKey();
        if (nativeStringValue1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, nativeStringValue1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, false);
        }
        String nativeStringValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatHeaderPic();
        if (nativeStringValue2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, nativeStringValue2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, false);
        }
        String nativeStringValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatNikeName();
        if (nativeStringValue3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, nativeStringValue3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, false);
        }
        String nativeStringValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$addtime();
        if (nativeStringValue4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addtimeIndex, rowIndex, nativeStringValue4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addtimeIndex, rowIndex, false);
        }
        boolean nativeBooleanValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isdelete();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isdeleteIndex, rowIndex, nativeBooleanValue, false);
        boolean nativeBooleanValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isshield();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isshieldIndex, rowIndex, nativeBooleanValue1, false);
        String nativeStringValue5 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeage();
        if (nativeStringValue5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messeageIndex, rowIndex, nativeStringValue5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messeageIndex, rowIndex, false);
        }
        long nativeLongValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$unreadCount();
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, nativeLongValue3, false);
        long nativeLongValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeageType();
        Table.nativeSetLong(tableNativePtr, columnInfo.messeageTypeIndex, rowIndex, nativeLongValue4, false);
        String nativeStringValue6 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$lasttime();
        if (nativeStringValue6 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, nativeStringValue6, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, false);
        }
        String nativeStringValue7 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$SystemTime();
        if (nativeStringValue7 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, nativeStringValue7, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table and column info looked up once. Two different
     * instances with the same chatUserid both land on one row: the first creates it, the second
     * finds it, and the second one's values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(DirectData.class);
        long tableNativePtr = table.getNativePtr();
        DirectDataColumnInfo columnInfo = (DirectDataColumnInfo) realm.getSchema().getColumnInfo(DirectData.class);
        long pkColumnIndex = columnInfo.chatUseridIndex;
        DirectData object = null;
        while (objects.hasNext()) {
            object = (DirectData) objects.next();
            // The cache check skips instances already written in this batch or by an earlier call
            // sharing the map.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatUserid());
                }
                cache.put(object, rowIndex);
                long nativeLongValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$id();
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, nativeLongValue, false);
                long nativeLongValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userid();
                Table.nativeSetLong(tableNativePtr, columnInfo.useridIndex, rowIndex, nativeLongValue1, false);
                String nativeStringValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$userHeaderPic();
                if (nativeStringValue != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, nativeStringValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userHeaderPicIndex, rowIndex, false);
                }
                long nativeLongValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$productid();
                Table.nativeSetLong(tableNativePtr, columnInfo.productidIndex, rowIndex, nativeLongValue2, false);
                String nativeStringValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$dialogKey();
                if (nativeStringValue1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, nativeStringValue1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dialogKeyIndex, rowIndex, false);
                }
                String nativeStringValue2 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatHeaderPic();
                if (nativeStringValue2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, nativeStringValue2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatHeaderPicIndex, rowIndex, false);
                }
                String nativeStringValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$chatNikeName();
                if (nativeStringValue3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, nativeStringValue3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatNikeNameIndex, rowIndex, false);
                }
                String nativeStringValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$addtime();
                if (nativeStringValue4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addtimeIndex, rowIndex, nativeStringValue4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addtimeIndex, rowIndex, false);
                }
                boolean nativeBooleanValue = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isdelete();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isdeleteIndex, rowIndex, nativeBooleanValue, false);
                boolean nativeBooleanValue1 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$isshield();
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isshieldIndex, rowIndex, nativeBooleanValue1, false);
                String nativeStringValue5 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeage();
                if (nativeStringValue5 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messeageIndex, rowIndex, nativeStringValue5, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messeageIndex, rowIndex, false);
                }
                long nativeLongValue3 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$unreadCount();
                Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, nativeLongValue3, false);
                long nativeLongValue4 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$messeageType();
                Table.nativeSetLong(tableNativePtr, columnInfo.messeageTypeIndex, rowIndex, nativeLongValue4, false);
                String nativeStringValue6 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$lasttime();
                if (nativeStringValue6 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, nativeStringValue6, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lasttimeIndex, rowIndex, false);
                }
                String nativeStringValue7 = ((com_ch999_commonModel_DirectDataRealmProxyInterface) object).realmGet$SystemTime();
                if (nativeStringValue7 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, nativeStringValue7, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SystemTimeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged DirectData holding the current values of realmObject. currentDepth and
     * maxDepth limit recursion through related objects; this model has none, so only the top-level
     * check has an effect. It returns null when realmObject is null or currentDepth exceeds
     * maxDepth, for example currentDepth 1 with maxDepth 0.
     */
    public static DirectData createDetachedCopy(DirectData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its detached copy together with the shallowest
        // depth at which it was seen.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DirectData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DirectData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the earlier copy is returned
                // unchanged.
                return (DirectData)cachedObject.object;
            }
            unmanagedObject = (DirectData) cachedObject.object;
            // Seen now at a shallower depth: the same instance is reused and refilled, so every
            // holder of it sees one object. Example: first met at depth 2 and now at depth 1,
            // minDepth becomes 1 and the fields are copied again.
            cachedObject.minDepth = currentDepth;
        }
        com_ch999_commonModel_DirectDataRealmProxyInterface unmanagedCopy = (com_ch999_commonModel_DirectDataRealmProxyInterface) unmanagedObject;
        com_ch999_commonModel_DirectDataRealmProxyInterface realmSource = (com_ch999_commonModel_DirectDataRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$userid(realmSource.realmGet$userid());
        unmanagedCopy.realmSet$userHeaderPic(realmSource.realmGet$userHeaderPic());
        unmanagedCopy.realmSet$productid(realmSource.realmGet$productid());
        unmanagedCopy.realmSet$dialogKey(realmSource.realmGet$dialogKey());
        // The target is a plain DirectData, so setting the key here does not meet the proxy's
        // primary-key guard.
        unmanagedCopy.realmSet$chatUserid(realmSource.realmGet$chatUserid());
        unmanagedCopy.realmSet$chatHeaderPic(realmSource.realmGet$chatHeaderPic());
        unmanagedCopy.realmSet$chatNikeName(realmSource.realmGet$chatNikeName());
        unmanagedCopy.realmSet$addtime(realmSource.realmGet$addtime());
        unmanagedCopy.realmSet$isdelete(realmSource.realmGet$isdelete());
        unmanagedCopy.realmSet$isshield(realmSource.realmGet$isshield());
        unmanagedCopy.realmSet$messeage(realmSource.realmGet$messeage());
        unmanagedCopy.realmSet$unreadCount(realmSource.realmGet$unreadCount());
        unmanagedCopy.realmSet$messeageType(realmSource.realmGet$messeageType());
        unmanagedCopy.realmSet$lasttime(realmSource.realmGet$lasttime());
        unmanagedCopy.realmSet$SystemTime(realmSource.realmGet$SystemTime());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values in one builder
     * pass and returns realmObject. The key value written equals the row's own key, since
     * copyOrUpdate found the row by that value.
     */
    static DirectData update(Realm realm, DirectDataColumnInfo columnInfo, DirectData realmObject, DirectData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_ch999_commonModel_DirectDataRealmProxyInterface realmObjectTarget = (com_ch999_commonModel_DirectDataRealmProxyInterface) realmObject;
        com_ch999_commonModel_DirectDataRealmProxyInterface realmObjectSource = (com_ch999_commonModel_DirectDataRealmProxyInterface) newObject;
        Table table = realm.getTable(DirectData.class);
        // Reads all 16 source values before anything is written, in the same column order as copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.useridIndex, realmObjectSource.realmGet$userid());
        builder.addString(columnInfo.userHeaderPicIndex, realmObjectSource.realmGet$userHeaderPic());
        builder.addInteger(columnInfo.productidIndex, realmObjectSource.realmGet$productid());
        builder.addString(columnInfo.dialogKeyIndex, realmObjectSource.realmGet$dialogKey());
        builder.addInteger(columnInfo.chatUseridIndex, realmObjectSource.realmGet$chatUserid());
        builder.addString(columnInfo.chatHeaderPicIndex, realmObjectSource.realmGet$chatHeaderPic());
        builder.addString(columnInfo.chatNikeNameIndex, realmObjectSource.realmGet$chatNikeName());
        builder.addString(columnInfo.addtimeIndex, realmObjectSource.realmGet$addtime());
        builder.addBoolean(columnInfo.isdeleteIndex, realmObjectSource.realmGet$isdelete());
        builder.addBoolean(columnInfo.isshieldIndex, realmObjectSource.realmGet$isshield());
        builder.addString(columnInfo.messeageIndex, realmObjectSource.realmGet$messeage());
        builder.addInteger(columnInfo.unreadCountIndex, realmObjectSource.realmGet$unreadCount());
        builder.addInteger(columnInfo.messeageTypeIndex, realmObjectSource.realmGet$messeageType());
        builder.addString(columnInfo.lasttimeIndex, realmObjectSource.realmGet$lasttime());
        builder.addString(columnInfo.SystemTimeIndex, realmObjectSource.realmGet$SystemTime());

        // Writes to the existing row instead of creating one, which is the only difference from
        // copy's builder use.
        builder.updateExistingObject();
        // Returns the managed target, not newObject.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm yields this placeholder instead of letting the getters
        // below throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DirectData = proxy[{id:1},{userid:2},...,{SystemTime:null}], with each
        // null string printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("DirectData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userid:");
        stringBuilder.append(realmGet$userid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userHeaderPic:");
        // The getter runs twice for each string field, each time a separate row read.
        stringBuilder.append(realmGet$userHeaderPic() != null ? realmGet$userHeaderPic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productid:");
        stringBuilder.append(realmGet$productid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dialogKey:");
        stringBuilder.append(realmGet$dialogKey() != null ? realmGet$dialogKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatUserid:");
        stringBuilder.append(realmGet$chatUserid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatHeaderPic:");
        stringBuilder.append(realmGet$chatHeaderPic() != null ? realmGet$chatHeaderPic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatNikeName:");
        stringBuilder.append(realmGet$chatNikeName() != null ? realmGet$chatNikeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addtime:");
        stringBuilder.append(realmGet$addtime() != null ? realmGet$addtime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isdelete:");
        stringBuilder.append(realmGet$isdelete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isshield:");
        stringBuilder.append(realmGet$isshield());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messeage:");
        stringBuilder.append(realmGet$messeage() != null ? realmGet$messeage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messeageType:");
        stringBuilder.append(realmGet$messeageType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lasttime:");
        stringBuilder.append(realmGet$lasttime() != null ? realmGet$lasttime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SystemTime:");
        stringBuilder.append(realmGet$SystemTime() != null ? realmGet$SystemTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding so static helpers can tell which Realm and row an object belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the storage identity, not field values: file path, table name and row index. Example
     * with both names null and row index 5: 17, then 31*17=527, then 31*527=16337, then
     * 31*16337+5=506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves; an index of 5
        // stays 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file,
     * whatever their field values. An unmanaged DirectData never equals a proxy because the
     * getClass check sees different classes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_ch999_commonModel_DirectDataRealmProxy aDirectData = (com_ch999_commonModel_DirectDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDirectData.proxyState.getRealm$realm().getPath();
        // Null-safe comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDirectData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, once path and table name have matched.
        return proxyState.getRow$realm().getIndex() == aDirectData.proxyState.getRow$realm().getIndex();
    }

}
