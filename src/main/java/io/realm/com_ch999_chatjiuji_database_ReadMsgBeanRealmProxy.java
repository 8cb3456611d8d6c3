/*
 * Each static method forwards to ModelProxies with ReadMsgBean.class or the given object, so the
 * proxy holds no model logic. proxyState is its one per-instance field and is created lazily by
 * realm$injectObjectContext. Both insert overloads pass update as false and both insertOrUpdate
 * overloads pass true; copyOrUpdate forwards the caller's flag and returns the stored copy. A
 * single expected schema, built once, is shared by every instance.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.database.ReadMsgBean;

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
 * The proxy of ReadMsgBean that PririlixChatRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored ReadMsgBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy extends ReadMsgBean implements RealmObjectProxy {

    /**
     * Column lookup for ReadMsgBean, built from the schema by ModelProxies.Columns.
     */
    static final class ReadMsgBeanColumnInfo extends ModelProxies.Columns {
        ReadMsgBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(ReadMsgBean.class, schemaInfo);
        }

        ReadMsgBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /**
         * Returns this same subclass, so a copied column info stays a ReadMsgBeanColumnInfo.
         */
        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new ReadMsgBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Created once at class load and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(ReadMsgBean.class);

    private ProxyState<ReadMsgBean> proxyState;

    /**
     * realm$injectObjectContext runs first because it assigns proxyState; setConstructionFinished
     * on a null proxyState would throw.
     */
    com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check keeps the first state, so repeated calls don't replace it.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((ReadMsgBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ReadMsgBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReadMsgBeanColumnInfo(schemaInfo);
    }

    public static ReadMsgBean copyOrUpdate(Realm realm, ReadMsgBeanColumnInfo columnInfo, ReadMsgBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, ReadMsgBean object, Map<RealmModel, Long> cache) {
        // The stored copy is dropped; insert only performs the write.
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, ReadMsgBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static ReadMsgBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, ReadMsgBean.class, json, update);
    }

    /**
     * The stream form has no update flag, in contrast with the JSON object form.
     */
    public static ReadMsgBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, ReadMsgBean.class, reader);
    }

    public static ReadMsgBean createDetachedCopy(ReadMsgBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth limits and cache are passed on to ModelProxies as given.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
