/*
 * Ties the IMProductDataBean model to the shared ModelProxies helpers: every static entry point
 * forwards to one helper, passing IMProductDataBean.class where the helper needs the model type.
 * The method name fixes the update flag for insert (false) and insertOrUpdate (true), while
 * copyOrUpdate and the JSON object path pass on the caller's flag. Each instance holds one
 * ProxyState, which the constructor creates and then marks finished.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.imjiuji.realm.object.IMProductDataBean;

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
 * The proxy of IMProductDataBean that IMJIUJIRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored IMProductDataBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy extends IMProductDataBean implements RealmObjectProxy {

    /**
     * Column info typed to this model: one constructor hands IMProductDataBean.class and a schema
     * to ModelProxies.Columns, and the other copies an existing ColumnInfo.
     */
    static final class IMProductDataBeanColumnInfo extends ModelProxies.Columns {
        IMProductDataBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(IMProductDataBean.class, schemaInfo);
        }

        IMProductDataBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            // Returning this subclass keeps a copy usable where copyOrUpdate asks for an
            // IMProductDataBeanColumnInfo.
            return new IMProductDataBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Built once at class load, so getExpectedObjectSchemaInfo returns this same instance every
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(IMProductDataBean.class);

    private ProxyState<IMProductDataBean> proxyState;

    com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy() {
        // Must run before the next line, because setConstructionFinished on a null proxyState
        // would throw a NullPointerException.
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A later call keeps the state the constructor already created instead of replacing it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((IMProductDataBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static IMProductDataBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IMProductDataBeanColumnInfo(schemaInfo);
    }

    public static IMProductDataBean copyOrUpdate(Realm realm, IMProductDataBeanColumnInfo columnInfo, IMProductDataBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The update flag and the returned object pass through ModelProxies.copy unchanged.
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, IMProductDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, IMProductDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static IMProductDataBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Unlike the stream variant below, this path takes the caller's update flag as given.
        return ModelProxies.fromJson(realm, IMProductDataBean.class, json, update);
    }

    public static IMProductDataBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, IMProductDataBean.class, reader);
    }

    public static IMProductDataBean createDetachedCopy(IMProductDataBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
