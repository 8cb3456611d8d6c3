/*
 * Each static entry point forwards to ModelProxies with OrderNameBean.class or the object it
 * receives, so the proxy carries no model logic itself. Its single per-instance field, proxyState,
 * is created lazily by realm$injectObjectContext. The insert overloads pass update as false and
 * the insertOrUpdate overloads pass true; copyOrUpdate hands on its caller's flag and returns the
 * stored copy. One expected schema, built once, serves every instance.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.database.OrderNameBean;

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
 * The proxy of OrderNameBean that PririlixChatRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored OrderNameBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_chatjiuji_database_OrderNameBeanRealmProxy extends OrderNameBean implements RealmObjectProxy {

    /**
     * Column lookup for OrderNameBean, built from the schema by ModelProxies.Columns.
     */
    static final class OrderNameBeanColumnInfo extends ModelProxies.Columns {
        OrderNameBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(OrderNameBean.class, schemaInfo);
        }

        OrderNameBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /**
         * Gives back this same subclass, so a copied column info keeps the OrderNameBean type.
         */
        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new OrderNameBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Made once when the class loads and handed out as is by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(OrderNameBean.class);

    private ProxyState<OrderNameBean> proxyState;

    /**
     * realm$injectObjectContext has to come first, since it assigns proxyState;
     * setConstructionFinished on a null proxyState would throw.
     */
    com_ch999_chatjiuji_database_OrderNameBeanRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check means only the first call creates a state; repeated calls keep it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((OrderNameBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OrderNameBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderNameBeanColumnInfo(schemaInfo);
    }

    public static OrderNameBean copyOrUpdate(Realm realm, OrderNameBeanColumnInfo columnInfo, OrderNameBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, OrderNameBean object, Map<RealmModel, Long> cache) {
        // The copy returned by ModelProxies is dropped; insert only does the write.
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, OrderNameBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static OrderNameBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, OrderNameBean.class, json, update);
    }

    /**
     * No update flag exists on this stream form, in contrast with the JSON object form.
     */
    public static OrderNameBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, OrderNameBean.class, reader);
    }

    public static OrderNameBean createDetachedCopy(OrderNameBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth limits and cache are handed to ModelProxies unchanged.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
