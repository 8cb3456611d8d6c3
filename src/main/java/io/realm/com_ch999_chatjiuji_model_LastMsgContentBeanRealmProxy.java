/*
 * Every static entry point forwards to ModelProxies with LastMsgContentBean.class or the object it
 * is given, so no model logic lives in this proxy. Its only per-instance state is proxyState,
 * which realm$injectObjectContext creates lazily on first need. The insert overloads pass update
 * as false and the insertOrUpdate overloads pass true, whether for a single object or an iterator;
 * copyOrUpdate forwards its caller's flag and returns the stored copy. The expected schema is
 * built a single time and shared by every instance.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.model.LastMsgContentBean;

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
 * The proxy of LastMsgContentBean that PririlixChatRealmModuleMediator routes to. Against the in-memory Realm it works on
 * the stored LastMsgContentBean objects: its schema names the model's stored fields, a copy or insert stores a
 * copy (with update, the object of the same primary key takes the values).
 */
public class com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy extends LastMsgContentBean implements RealmObjectProxy {

    /**
     * Column lookup for LastMsgContentBean, built from the schema by ModelProxies.Columns.
     */
    static final class LastMsgContentBeanColumnInfo extends ModelProxies.Columns {
        LastMsgContentBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(LastMsgContentBean.class, schemaInfo);
        }

        LastMsgContentBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /**
         * Returns this same subclass, so a copied column info keeps the LastMsgContentBean type.
         */
        @Override
        protected ColumnInfo copy(boolean mutable) {
            return new LastMsgContentBeanColumnInfo(this, mutable);
        }
    }

    /**
     * Built once at class load and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = ModelProxies.expectedSchema(LastMsgContentBean.class);

    private ProxyState<LastMsgContentBean> proxyState;

    /**
     * realm$injectObjectContext has to run before setConstructionFinished because it is what
     * assigns proxyState; with proxyState still null the second call would throw.
     */
    com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy() {
        realm$injectObjectContext();
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The null check keeps the first state created, so repeated calls never swap it out.
        if (proxyState == null) {
            proxyState = ModelProxies.proxyState((LastMsgContentBean) this);
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LastMsgContentBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LastMsgContentBeanColumnInfo(schemaInfo);
    }

    public static LastMsgContentBean copyOrUpdate(Realm realm, LastMsgContentBeanColumnInfo columnInfo, LastMsgContentBean object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return ModelProxies.copy(realm, object, update);
    }

    public static void insert(Realm realm, LastMsgContentBean object, Map<RealmModel, Long> cache) {
        // The copy that ModelProxies returns is dropped; insert only carries out the write.
        ModelProxies.copy(realm, object, false);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, false);
    }

    public static void insertOrUpdate(Realm realm, LastMsgContentBean object, Map<RealmModel, Long> cache) {
        ModelProxies.copy(realm, object, true);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ModelProxies.copyAll(realm, objects, true);
    }

    public static LastMsgContentBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ModelProxies.fromJson(realm, LastMsgContentBean.class, json, update);
    }

    /**
     * Unlike the JSON object form, this stream form takes no update flag.
     */
    public static LastMsgContentBean createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ModelProxies.fromJson(realm, LastMsgContentBean.class, reader);
    }

    public static LastMsgContentBean createDetachedCopy(LastMsgContentBean realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // currentDepth, maxDepth and the cache are passed to ModelProxies exactly as the caller
        // gave them.
        return ModelProxies.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
