/*
 * Routes Realm persistence operations for a fixed set of six model classes to each class's
 * matching proxy class. Every operation either receives a Class or works one out from an object,
 * using the superclass when the object is a RealmObjectProxy. It compares that class by exact
 * equality against each model class and calls the matching proxy's static method or constructor. A
 * class that matches none is thrown as the exception from getMissingProxyClassException. The only
 * shared state is the read-only class set and the object context that newInstance fills and clears
 * around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is package-private, so only code in the io.realm package can name this mediator
 * directly; everything else reaches it through the RealmProxyMediator methods it overrides.
 */
@RealmModule
class IMJIUJIRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the six supported model classes, built once during class initialisation and never
     * changed afterwards; getModelClasses hands out this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 6 rounds up to a table of 8, which gives a resize threshold of 6
        // at the default 0.75 load factor, so all six adds fit without a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(6);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMStaffInfo.class);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMOrderNameBean.class);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMProductDataBean.class);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMOrderDataBean.class);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMUserInfo.class);
        modelClasses.add(com.ch999.imjiuji.realm.object.IMFileDataBean.class);
        // Only the unmodifiable view escapes the static block and the local set is never touched
        // again, so callers that try to add or remove a class get an UnsupportedOperationException
        // instead of changing the supported set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Maps each model class to the schema its proxy expects, so every entry here must match a
     * branch in the dispatch methods below; adding a model class means adding it here, to
     * MODEL_CLASSES and to every if-chain.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, so a caller can modify the result without affecting
        // later calls; capacity 6 fits the six entries without a resize, as with MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(com.ch999.imjiuji.realm.object.IMStaffInfo.class, io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ch999.imjiuji.realm.object.IMOrderNameBean.class, io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ch999.imjiuji.realm.object.IMProductDataBean.class, io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ch999.imjiuji.realm.object.IMOrderDataBean.class, io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ch999.imjiuji.realm.object.IMUserInfo.class, io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.ch999.imjiuji.realm.object.IMFileDataBean.class, io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Reads the column layout for one model class out of the supplied schema info by delegating to
     * that class's proxy; the returned ColumnInfo is the concrete per-class subtype that
     * copyOrUpdate later casts back to.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so its result applies to the argument before the
        // if-chain decides anything.
        checkClass(clazz);

        // Matching uses equals on Class objects, not isAssignableFrom, so a subclass of a model
        // class matches no branch and ends in the else.
        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            return io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the six; the exception is built by the inherited
            // getMissingProxyClassException and thrown here rather than returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the unqualified name of the model class as a fixed literal instead of calling
     * getSimpleName, so a renamed model class needs its literal here updated by hand.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            // Each literal equals the class name without its package, for example IMStaffInfo for
            // the first model class.
            return "IMStaffInfo";
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            return "IMOrderNameBean";
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            return "IMProductDataBean";
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            return "IMOrderDataBean";
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            return "IMUserInfo";
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            return "IMFileDataBean";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy for clazz, bound to the given realm, row and column info through the
     * object context. Returns the proxy cast to the model type; acceptDefaultValue and
     * excludeFields travel through the context only and are not used here.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context object comes from BaseRealm.objectContext, which is shared, so everything
        // placed in it must be cleared again before this method returns.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before the proxy is constructed, and the finally block clears
            // it right after. Anything the proxy needs from it must therefore be read during
            // construction.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass sits inside the try, so if it throws, the finally block still clears the
            // context that was just set.
            checkClass(clazz);

            if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
                // The proxy subclasses the model class, so clazz.cast succeeds and the caller
                // receives it typed as the model class while it keeps the proxy behaviour.
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy());
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy());
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy());
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy());
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy());
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
                return clazz.cast(new io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing runs on success and on every exception path, including the missing-proxy
            // exception, so the next call never sees a stale realm, row or column info.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so repeated calls are cheap and
     * return the identical instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an unmanaged object into the realm, or updates the stored one when update is true,
     * through the proxy's copyOrUpdate. The class is taken from the object itself, not from a
     * parameter: for a proxy of IMUserInfo, getSuperclass gives IMUserInfo.class, while a plain
     * IMUserInfo instance gives IMUserInfo.class directly.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy)
            ? (Class<E>) obj.getClass().getSuperclass()
            : (Class<E>) obj.getClass();

        // Unlike createColumnInfo, no checkClass call comes first; an unsupported class is caught
        // only by the final else. A null obj fails earlier, on obj.getClass().
        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            com.ch999.imjiuji.realm.object.IMStaffInfo rlmObj = (com.ch999.imjiuji.realm.object.IMStaffInfo) obj;
            // The schema lookup returns the general ColumnInfo type, and the cast relies on
            // createColumnInfo having produced the IMStaffInfo-specific subtype for this class.
            io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.IMStaffInfoColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.IMStaffInfoColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMStaffInfo.class);
            // The update flag, cache and import flags are handed on unchanged, so the caller's
            // cache is the one the proxy reads and fills.
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            com.ch999.imjiuji.realm.object.IMOrderNameBean rlmObj = (com.ch999.imjiuji.realm.object.IMOrderNameBean) obj;
            io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.IMOrderNameBeanColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.IMOrderNameBeanColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMOrderNameBean.class);
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            com.ch999.imjiuji.realm.object.IMProductDataBean rlmObj = (com.ch999.imjiuji.realm.object.IMProductDataBean) obj;
            io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.IMProductDataBeanColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.IMProductDataBeanColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMProductDataBean.class);
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            com.ch999.imjiuji.realm.object.IMOrderDataBean rlmObj = (com.ch999.imjiuji.realm.object.IMOrderDataBean) obj;
            io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.IMOrderDataBeanColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.IMOrderDataBeanColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMOrderDataBean.class);
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            com.ch999.imjiuji.realm.object.IMUserInfo rlmObj = (com.ch999.imjiuji.realm.object.IMUserInfo) obj;
            io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.IMUserInfoColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.IMUserInfoColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMUserInfo.class);
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            com.ch999.imjiuji.realm.object.IMFileDataBean rlmObj = (com.ch999.imjiuji.realm.object.IMFileDataBean) obj;
            io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.IMFileDataBeanColumnInfo columnInfo = (io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.IMFileDataBeanColumnInfo) realm.getSchema().getColumnInfo(com.ch999.imjiuji.realm.object.IMFileDataBean.class);
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.copyOrUpdate(realm, columnInfo, rlmObj, update, cache, flags));
        } else {
            // Any object whose derived class is not one of the six ends here, after no proxy
            // method has run.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy's insert, with no return value; the class is derived
     * the same way as in copyOrUpdate, and the caller's cache map is passed straight through.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
            ? (Class<RealmModel>) object.getClass().getSuperclass()
            : (Class<RealmModel>) object.getClass();

        // Each branch casts object to the exact model type before the call, which is safe because
        // the branch is entered only when the derived class equals that type.
        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMStaffInfo) object, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMOrderNameBean) object, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMProductDataBean) object, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMOrderDataBean) object, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMUserInfo) object, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMFileDataBean) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using the first element alone to pick the proxy. A single cache
     * is shared by every element. An empty collection does nothing beyond building an unused cache
     * map.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and shared by both insert calls below, so the first
        // element's entry is still present while the rest are processed.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // When the collection is empty, the class cannot be derived at all, so the method skips
        // straight to the end without calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<RealmModel>) object.getClass().getSuperclass()
                : (Class<RealmModel>) object.getClass();

            // Only the first element's class decides the branch. If that element is null, the
            // instanceof test is false and object.getClass() throws a NullPointerException before
            // anything is inserted.
            if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMStaffInfo) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMOrderNameBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMProductDataBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMOrderDataBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMUserInfo) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insert(realm, (com.ch999.imjiuji.realm.object.IMFileDataBean) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator already points past the first element, so the proxy's iterator-based
            // insert sees only the rest. For example, with [a, b, c], a goes through the
            // single-object call and b and c through this one; a one-element list stops after the
            // first call.
            if (iterator.hasNext()) {
                if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
                    // All remaining elements are handed to the proxy picked from the first
                    // element; no per-element class check happens in this method.
                    io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but it calls each proxy's insertOrUpdate, so the
     * proxy rather than this method decides between adding a row and updating an existing one.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<RealmModel>) obj.getClass().getSuperclass()
                : (Class<RealmModel>) obj.getClass();

        // The cast to the model type is safe only because this branch is entered after the derived
        // class matched exactly.
        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMStaffInfo) obj, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMOrderNameBean) obj, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMProductDataBean) obj, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMOrderDataBean) obj, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMUserInfo) obj, cache);
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMFileDataBean) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate: the first element picks the proxy, and the rest go
     * through the same iterator with one shared cache, exactly as in the collection insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the number of objects and reused for both proxy calls below, so the first
        // element's cache entry stays available while the rest are written.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips every proxy call; a null first element throws a
        // NullPointerException on getClass before anything is written.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : (Class<RealmModel>) object.getClass();

            if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMStaffInfo) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMOrderNameBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMProductDataBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMOrderDataBean) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMUserInfo) object, cache);
            } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
                io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insertOrUpdate(realm, (com.ch999.imjiuji.realm.object.IMFileDataBean) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when at least two elements exist. With exactly one, the single-object call
            // above is the only write.
            if (iterator.hasNext()) {
                if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
                    io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of clazz from a JSONObject by delegating to the proxy. A
     * JSONException from the proxy reaches the caller unchanged, and update is passed through
     * untouched.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz,
                                                                  Realm realm,
                                                                  JSONObject json,
                                                                  boolean update)
        throws JSONException {
        // The class comes from the caller, not from an object, so checkClass is applied to it
        // before any branch is chosen.
        checkClass(clazz);

        // The proxy's return value is passed through clazz.cast, so the caller gets it as the
        // requested model type without an unchecked cast.
        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates one object of clazz by reading the JsonReader stream through the proxy. No update
     * flag is taken here, and an IOException from reading reaches the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz,
                                                          Realm realm,
                                                          JsonReader reader)
        throws IOException {
        // The class check runs before the reader is handed to any proxy.
        checkClass(clazz);

        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns an unmanaged copy of a stored object through the proxy's createDetachedCopy, with
     * nesting limited by maxDepth and the caller's cache passed along.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.ch999.imjiuji.realm.object.IMStaffInfo.class)) {
            // The current depth starts at 0 for the top-level object, while maxDepth and the cache
            // pass through unchanged.
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMStaffInfoRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMStaffInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderNameBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderNameBeanRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMOrderNameBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMProductDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMProductDataBeanRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMProductDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMOrderDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMOrderDataBeanRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMOrderDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMUserInfo.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMUserInfoRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMUserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.ch999.imjiuji.realm.object.IMFileDataBean.class)) {
            return clazz.cast(io.realm.com_ch999_imjiuji_realm_object_IMFileDataBeanRealmProxy.createDetachedCopy((com.ch999.imjiuji.realm.object.IMFileDataBean) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true to the base mediator for every model class; no other method in this class reads
     * the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
