/*
 * Ties the IMUserInfo model to the shared ModelProxies helpers: every static entry point forwards
 * to one helper, passing IMUserInfo.class where the helper needs the model type. The method name
 * fixes the update flag for insert (false) and insertOrUpdate (true), while copyOrUpdate and the
 * JSON object path pass on the caller's flag. Each instance holds one ProxyState, which the
 * constructor creates and then marks finished.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.imjiuji.realm.object.IMUserInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The proxy of IMUserInfo that IMJIUJIRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored IMUserInfo objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy extends IMUserInfo implements RealmObjectProxy {

    /**
     * Column info typed to this model: one constructor hands IMUserInfo.class and a schema to
     * ModelProxies.Columns, and the other copies an existing ColumnInfo.
     */
    static final class IMUserInfoColumnInfo extends ModelProxies.Columns {
        IMUserInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(IMUserInfo.class, schemaInfo);
        }

        IMUserInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            // Returning this subclass keeps a copy usable where copyOrUpdate asks for an
            // IMUserInfoColumnInfo.
            return new IMUserInfoColumnInfo(this, mutable);
        }
    }

    /**
     * Built once at class load, so getExpectedObjectSchemaInfo returns this same instance every
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(IMUserInfo.class);

    private ProxyState<IMUserInfo> proxyState;

    com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy() {
        // Must run before the next line, because setConstructionFinished on a null proxyState
        // would throw a NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A later call keeps the state the constructor already created instead of replacing it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((IMUserInfo) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static IMUserInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IMUserInfoColumnInfo(schemaInfo);
    }

    public static IMUserInfo copyOrUpdate(Realm realm, IMUserInfoColumnInfo columnInfo, IMUserInfo object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The update flag and the returned object pass through ModelProxies.copy unchanged.
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, IMUserInfo object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, IMUserInfo object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static IMUserInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, IMUserInfo.class, json, update);
    }

    public static IMUserInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, IMUserInfo.class, reader);
    }

    public static IMUserInfo createDetachedCopy(IMUserInfo realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
