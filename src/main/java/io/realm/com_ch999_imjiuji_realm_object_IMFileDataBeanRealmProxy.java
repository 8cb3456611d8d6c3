/*
 * Ties the IMFileDataBean model to the shared ModelProxies helpers: every static entry point
 * forwards to one helper, passing IMFileDataBean.class where the helper needs the model type. The
 * method name fixes the update flag for insert (false) and insertOrUpdate (true), while
 * copyOrUpdate and the JSON object path pass on the caller's flag. Each instance holds one
 * ProxyState, which the constructor creates and then marks finished.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.imjiuji.realm.object.IMFileDataBean;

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
 * The proxy of IMFileDataBean that IMJIUJIRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored IMFileDataBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy extends IMFileDataBean implements RealmObjectProxy {

    /**
     * Column info typed to this model: one constructor hands IMFileDataBean.class and a schema to
     * ModelProxies.Columns, and the other copies an existing ColumnInfo.
     */
    static final class IMFileDataBeanColumnInfo extends ModelProxies.Columns {
        IMFileDataBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(IMFileDataBean.class, schemaInfo);
        }

        IMFileDataBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            // Returning this subclass keeps a copy usable where copyOrUpdate asks for an
            // IMFileDataBeanColumnInfo.
            return new IMFileDataBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Built once at class load, so getExpectedObjectSchemaInfo returns this same instance every
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(IMFileDataBean.class);

    private ProxyState<IMFileDataBean> proxyState;

    com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy() {
        // Must run before the next line, because setConstructionFinished on a null proxyState
        // would throw a NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A later call keeps the state the constructor already created instead of replacing it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((IMFileDataBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static IMFileDataBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IMFileDataBeanColumnInfo(schemaInfo);
    }

    public static IMFileDataBean copyOrUpdate(Realm realm, IMFileDataBeanColumnInfo columnInfo, IMFileDataBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The update flag and the returned object pass through ModelProxies.copy unchanged.
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, IMFileDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, IMFileDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static IMFileDataBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, IMFileDataBean.class, json, update);
    }

    public static IMFileDataBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, IMFileDataBean.class, reader);
    }

    public static IMFileDataBean createDetachedCopy(IMFileDataBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth bounds and the cache pass through unchanged to the helper.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
