/*
 * All static entry points hand their work to ModelProxies together with OrderDataBean.class or the
 * given object, so no model logic lives here. The one per-instance field, proxyState, is filled
 * lazily by realm$injectObjectContext. insert passes update as false and insertOrUpdate passes it
 * as true, for a single object or an iterator alike; copyOrUpdate forwards its caller's flag and
 * returns the stored copy. The expected schema is built a single time and shared by all instances.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.database.OrderDataBean;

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
 * The proxy of OrderDataBean that PririlixChatRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored OrderDataBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_chatjiuji_database_OrderDataBeanRealmProxy extends OrderDataBean implements RealmObjectProxy {

    /**
     * Column lookup for OrderDataBean, built from the schema by ModelProxies.Columns.
     */
    static final class OrderDataBeanColumnInfo extends ModelProxies.Columns {
        OrderDataBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(OrderDataBean.class, schemaInfo);
        }

        OrderDataBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /**
         * Returns this same subclass, so a copied column info is still an OrderDataBeanColumnInfo.
         */
        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new OrderDataBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Created once at class load; getExpectedObjectSchemaInfo returns this same object each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(OrderDataBean.class);

    private ProxyState<OrderDataBean> proxyState;

    /**
     * The order matters: realm$injectObjectContext sets proxyState, and setConstructionFinished
     * would throw on a null one.
     */
    com_ch999_chatjiuji_database_OrderDataBeanRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The first state created is kept; later calls leave it as it is.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((OrderDataBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OrderDataBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderDataBeanColumnInfo(schemaInfo);
    }

    public static OrderDataBean copyOrUpdate(Realm realm, OrderDataBeanColumnInfo columnInfo, OrderDataBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, OrderDataBean object, Map<RealmModel, Long> cache) {
        // The copy that is returned is discarded, since insert returns nothing.
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, OrderDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static OrderDataBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, OrderDataBean.class, json, update);
    }

    /**
     * The stream form has no update flag, unlike the JSON object form above.
     */
    public static OrderDataBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, OrderDataBean.class, reader);
    }

    public static OrderDataBean createDetachedCopy(OrderDataBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth limits and cache go to ModelProxies exactly as the caller gave them.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
