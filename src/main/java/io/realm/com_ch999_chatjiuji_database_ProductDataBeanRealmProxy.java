/*
 * The static entry points all delegate to ModelProxies with ProductDataBean.class or the object
 * passed in, so no model logic is kept in this proxy. Its only per-instance state is proxyState,
 * which realm$injectObjectContext sets up lazily. The insert overloads pass false as the update
 * flag and the insertOrUpdate overloads pass true, whether given one object or an iterator;
 * copyOrUpdate forwards the caller's flag and returns the stored copy. The expected schema is
 * built just once and shared by all instances.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.database.ProductDataBean;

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
 * The proxy of ProductDataBean that PririlixChatRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored ProductDataBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_chatjiuji_database_ProductDataBeanRealmProxy extends ProductDataBean implements RealmObjectProxy {

    /**
     * Column lookup for ProductDataBean, built from the schema by ModelProxies.Columns.
     */
    static final class ProductDataBeanColumnInfo extends ModelProxies.Columns {
        ProductDataBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(ProductDataBean.class, schemaInfo);
        }

        ProductDataBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /**
         * Returns this same subclass, so copying a column info keeps the ProductDataBean type.
         */
        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new ProductDataBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Built one time at class load; getExpectedObjectSchemaInfo hands back this same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(ProductDataBean.class);

    private ProxyState<ProductDataBean> proxyState;

    /**
     * realm$injectObjectContext must come before setConstructionFinished because it is what gives
     * proxyState a value; a null proxyState would throw.
     */
    com_ch999_chatjiuji_database_ProductDataBeanRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call creates the state; later calls find it set and keep it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((ProductDataBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ProductDataBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductDataBeanColumnInfo(schemaInfo);
    }

    public static ProductDataBean copyOrUpdate(Realm realm, ProductDataBeanColumnInfo columnInfo, ProductDataBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, ProductDataBean object, Map<RealmModel, Long> cache) {
        // The copy ModelProxies returns is not kept, since insert returns nothing.
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, ProductDataBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static ProductDataBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, ProductDataBean.class, json, update);
    }

    /**
     * This stream form takes no update flag, unlike the JSON object form.
     */
    public static ProductDataBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, ProductDataBean.class, reader);
    }

    public static ProductDataBean createDetachedCopy(ProductDataBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // currentDepth, maxDepth and the cache reach ModelProxies just as the caller passed them.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
