/*
 * Dispatches Realm operations for eight model classes (ProductDataBean, ReadMsgBean,
 * OrderNameBean, FileDataBean, OrderDataBean, ExtrasBean, LastMsgContentBean, MyConversation) to
 * the matching proxy class's static methods or constructor. Each routing method compares the model
 * class by exact equality along a fixed if-else chain and throws getMissingProxyClassException
 * when none matches. Methods given an object instead of a Class recover the model class from it,
 * taking the superclass when the object is a RealmObjectProxy. The ColumnInfo a proxy builds in
 * createColumnInfo is the type copyOrUpdate later casts the schema's column info to. The bulk
 * inserts pick the target proxy from the first element only.
 */
package io.realm;

import android.util.JsonReader;

import com.ch999.chatjiuji.database.FileDataBean;
import com.ch999.chatjiuji.database.OrderDataBean;
import com.ch999.chatjiuji.database.OrderNameBean;
import com.ch999.chatjiuji.database.ProductDataBean;
import com.ch999.chatjiuji.database.ReadMsgBean;
import com.ch999.chatjiuji.model.ExtrasBean;
import com.ch999.chatjiuji.model.LastMsgContentBean;
import com.ch999.chatjiuji.model.MyConversation;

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
 * Routes Realm operations on this module's model classes to their proxy classes.
 */
@RealmModule
class PririlixChatRealmModuleMediator extends RealmProxyMediator {

    /**
     * Set at class load and shared by every instance. getModelClasses hands out this same set, and
     * the unmodifiable wrapper stops callers from adding or removing model classes through it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A local set is filled first so that the final field is assigned once, only after all
        // eight classes are in it. A duplicate add would be ignored by the set and leave the count
        // below eight.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(8);
        modelClasses.add(ProductDataBean.class);
        modelClasses.add(ReadMsgBean.class);
        modelClasses.add(OrderNameBean.class);
        modelClasses.add(FileDataBean.class);
        modelClasses.add(OrderDataBean.class);
        modelClasses.add(ExtrasBean.class);
        modelClasses.add(LastMsgContentBean.class);
        modelClasses.add(MyConversation.class);
        // Only the unmodifiable view is stored, and the local set is referenced nowhere else, so
        // the contents cannot change after this line.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected schema, one entry per model class, each value taken from that proxy's
     * own description of the object schema it expects. A model class added to MODEL_CLASSES but
     * not here or in the chains below would reach the missing-proxy exception in those chains.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The map is new on every call, so a caller may add or remove entries in its copy without
        // changing what later calls return.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(8);
        infoMap.put(ProductDataBean.class, com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ReadMsgBean.class, com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderNameBean.class, com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FileDataBean.class, com_ch999_chatjiuji_database_FileDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OrderDataBean.class, com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ExtrasBean.class, com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LastMsgContentBean.class, com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MyConversation.class, com_ch999_chatjiuji_model_MyConversationRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Asks the matching proxy to build its ColumnInfo from schemaInfo. The cast in copyOrUpdate
     * expects each class's column info to be that proxy's own ColumnInfo subtype, which holds when
     * it comes from here, so every class must be routed to its own proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null clazz would otherwise fail at the first clazz.equals call with a bare
        // NullPointerException. checkClass from the base mediator screens the argument before any
        // comparison.
        checkClass(clazz);

        // Branch order does not change the result, because each class equals only itself. It only
        // sets how many comparisons a class costs: one for ProductDataBean, eight for
        // MyConversation.
        if (clazz.equals(ProductDataBean.class)) {
            return com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ReadMsgBean.class)) {
            return com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderNameBean.class)) {
            return com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FileDataBean.class)) {
            return com_ch999_chatjiuji_database_FileDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OrderDataBean.class)) {
            return com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExtrasBean.class)) {
            return com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyConversation.class)) {
            return com_ch999_chatjiuji_model_MyConversationRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the eight, including a subclass of one of them, since
            // equals matches only the exact Class object. The helper builds the exception and this
            // line throws it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a string literal per class rather than calling clazz.getSimpleName(), so the name
     * given for a model is fixed here. For example, MyConversation.class yields "MyConversation".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ProductDataBean.class)) {
            return "ProductDataBean";
        } else if (clazz.equals(ReadMsgBean.class)) {
            return "ReadMsgBean";
        } else if (clazz.equals(OrderNameBean.class)) {
            return "OrderNameBean";
        } else if (clazz.equals(FileDataBean.class)) {
            return "FileDataBean";
        } else if (clazz.equals(OrderDataBean.class)) {
            return "OrderDataBean";
        } else if (clazz.equals(ExtrasBean.class)) {
            return "ExtrasBean";
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return "LastMsgContentBean";
        } else if (clazz.equals(MyConversation.class)) {
            return "MyConversation";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy object for a row in two steps. First the realm, row, column info,
     * default-value flag and excluded fields are staged in the object context, then the proxy's
     * no-argument constructor runs.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The holder is fetched once per call and is both filled and cleared around the single
        // construction below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A non-BaseRealm argument
            // fails with ClassCastException before any proxy exists, and the finally block still
            // runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ProductDataBean.class)) {
                // clazz.cast checks the new proxy against clazz. It succeeds because the proxy's
                // superclass is ProductDataBean, and the caller receives the proxy typed as the
                // model class.
                return clazz.cast(new com_ch999_chatjiuji_database_ProductDataBeanRealmProxy());
            } else if (clazz.equals(ReadMsgBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy());
            } else if (clazz.equals(OrderNameBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_database_OrderNameBeanRealmProxy());
            } else if (clazz.equals(FileDataBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_database_FileDataBeanRealmProxy());
            } else if (clazz.equals(OrderDataBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_database_OrderDataBeanRealmProxy());
            } else if (clazz.equals(ExtrasBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_model_ExtrasBeanRealmProxy());
            } else if (clazz.equals(LastMsgContentBean.class)) {
                return clazz.cast(new com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy());
            } else if (clazz.equals(MyConversation.class)) {
                return clazz.cast(new com_ch999_chatjiuji_model_MyConversationRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally stops the row and realm staged by this call from carrying over
            // to the next object built with the same context. This holds whether construction
            // succeeded, checkClass rejected the argument or the missing-proxy exception was
            // thrown.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set from the static block itself, not a copy, so repeated
     * calls give the same instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands obj to the proxy's copyOrUpdate together with the ColumnInfo that realm's schema holds
     * for the model class; update, cache and flags pass through unchanged. There is no checkClass
     * call here. A null obj fails the instanceof test, then throws NullPointerException at
     * obj.getClass().
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a managed ProductDataBean the runtime class is its proxy, whose superclass is
        // ProductDataBean, so managed and plain instances land on the same branch. The schema's
        // column info is then cast to ProductDataBeanColumnInfo, which relies on createColumnInfo
        // having built it.
        if (clazz.equals(ProductDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.ProductDataBeanColumnInfo) realm.getSchema().getColumnInfo(ProductDataBean.class), (ProductDataBean) obj, update, cache, flags));
        } else if (clazz.equals(ReadMsgBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.ReadMsgBeanColumnInfo) realm.getSchema().getColumnInfo(ReadMsgBean.class), (ReadMsgBean) obj, update, cache, flags));
        } else if (clazz.equals(OrderNameBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.OrderNameBeanColumnInfo) realm.getSchema().getColumnInfo(OrderNameBean.class), (OrderNameBean) obj, update, cache, flags));
        } else if (clazz.equals(FileDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_FileDataBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_database_FileDataBeanRealmProxy.FileDataBeanColumnInfo) realm.getSchema().getColumnInfo(FileDataBean.class), (FileDataBean) obj, update, cache, flags));
        } else if (clazz.equals(OrderDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.OrderDataBeanColumnInfo) realm.getSchema().getColumnInfo(OrderDataBean.class), (OrderDataBean) obj, update, cache, flags));
        } else if (clazz.equals(ExtrasBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.ExtrasBeanColumnInfo) realm.getSchema().getColumnInfo(ExtrasBean.class), (ExtrasBean) obj, update, cache, flags));
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.LastMsgContentBeanColumnInfo) realm.getSchema().getColumnInfo(LastMsgContentBean.class), (LastMsgContentBean) obj, update, cache, flags));
        } else if (clazz.equals(MyConversation.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_MyConversationRealmProxy.copyOrUpdate(realm, (com_ch999_chatjiuji_model_MyConversationRealmProxy.MyConversationColumnInfo) realm.getSchema().getColumnInfo(MyConversation.class), (MyConversation) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the proxy's static insert. The caller's cache is passed on, which
     * lets the bulk insert below use one map for the first element and for all the rest.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ProductDataBean.class)) {
            com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insert(realm, (ProductDataBean) object, cache);
        } else if (clazz.equals(ReadMsgBean.class)) {
            com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insert(realm, (ReadMsgBean) object, cache);
        } else if (clazz.equals(OrderNameBean.class)) {
            com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insert(realm, (OrderNameBean) object, cache);
        } else if (clazz.equals(FileDataBean.class)) {
            com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insert(realm, (FileDataBean) object, cache);
        } else if (clazz.equals(OrderDataBean.class)) {
            com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insert(realm, (OrderDataBean) object, cache);
        } else if (clazz.equals(ExtrasBean.class)) {
            com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insert(realm, (ExtrasBean) object, cache);
        } else if (clazz.equals(LastMsgContentBean.class)) {
            com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insert(realm, (LastMsgContentBean) object, cache);
        } else if (clazz.equals(MyConversation.class)) {
            com_ch999_chatjiuji_model_MyConversationRealmProxy.insert(realm, (MyConversation) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection of one model class. The first element goes through the
     * single-object insert, and the remaining elements go to the proxy's iterator-based insert,
     * all sharing one cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from objects.size(). The same map is given to the first-element insert and then to
        // the iterator insert, so entries made by the first call are visible to the second.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is resolved, nothing is written and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());


            // With three ReadMsgBean objects, this chain inserts the first through the
            // single-object insert and leaves the iterator positioned on the second.
            if (clazz.equals(ProductDataBean.class)) {
                com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insert(realm, (ProductDataBean) object, cache);
            } else if (clazz.equals(ReadMsgBean.class)) {
                com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insert(realm, (ReadMsgBean) object, cache);
            } else if (clazz.equals(OrderNameBean.class)) {
                com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insert(realm, (OrderNameBean) object, cache);
            } else if (clazz.equals(FileDataBean.class)) {
                com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insert(realm, (FileDataBean) object, cache);
            } else if (clazz.equals(OrderDataBean.class)) {
                com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insert(realm, (OrderDataBean) object, cache);
            } else if (clazz.equals(ExtrasBean.class)) {
                com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insert(realm, (ExtrasBean) object, cache);
            } else if (clazz.equals(LastMsgContentBean.class)) {
                com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insert(realm, (LastMsgContentBean) object, cache);
            } else if (clazz.equals(MyConversation.class)) {
                com_ch999_chatjiuji_model_MyConversationRealmProxy.insert(realm, (MyConversation) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Reached only when elements remain. With three ReadMsgBean objects the proxy's
            // iterator insert receives the last two, while a one-element collection stops after
            // the first insert.
            if (iterator.hasNext()) {
                // The class resolved from the first element decides the proxy for every remaining
                // element. The remaining elements are not compared against that class here.
                if (clazz.equals(ProductDataBean.class)) {
                    com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(ReadMsgBean.class)) {
                    com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(OrderNameBean.class)) {
                    com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(FileDataBean.class)) {
                    com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(OrderDataBean.class)) {
                    com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(ExtrasBean.class)) {
                    com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(LastMsgContentBean.class)) {
                    com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insert(realm, iterator, cache);

                } else if (clazz.equals(MyConversation.class)) {
                    com_ch999_chatjiuji_model_MyConversationRealmProxy.insert(realm, iterator, cache);

                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate,
     * with the cache passed through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(ProductDataBean.class)) {
            com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insertOrUpdate(realm, (ProductDataBean) object, cache);
        } else if (clazz.equals(ReadMsgBean.class)) {
            com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insertOrUpdate(realm, (ReadMsgBean) object, cache);
        } else if (clazz.equals(OrderNameBean.class)) {
            com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insertOrUpdate(realm, (OrderNameBean) object, cache);
        } else if (clazz.equals(FileDataBean.class)) {
            com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insertOrUpdate(realm, (FileDataBean) object, cache);
        } else if (clazz.equals(OrderDataBean.class)) {
            com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insertOrUpdate(realm, (OrderDataBean) object, cache);
        } else if (clazz.equals(ExtrasBean.class)) {
            com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insertOrUpdate(realm, (ExtrasBean) object, cache);
        } else if (clazz.equals(LastMsgContentBean.class)) {
            com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insertOrUpdate(realm, (LastMsgContentBean) object, cache);
        } else if (clazz.equals(MyConversation.class)) {
            com_ch999_chatjiuji_model_MyConversationRealmProxy.insertOrUpdate(realm, (MyConversation) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the bulk insert. The first element fixes the class and goes through the
     * single-object insertOrUpdate, and the rest reach the proxy's iterator-based insertOrUpdate
     * with the shared cache. An empty collection does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());


            // A list whose first element is a managed MyConversation resolves to MyConversation
            // through getSuperclass. It reaches the last branch after seven failed comparisons.
            if (clazz.equals(ProductDataBean.class)) {
                com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insertOrUpdate(realm, (ProductDataBean) object, cache);
            } else if (clazz.equals(ReadMsgBean.class)) {
                com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insertOrUpdate(realm, (ReadMsgBean) object, cache);
            } else if (clazz.equals(OrderNameBean.class)) {
                com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insertOrUpdate(realm, (OrderNameBean) object, cache);
            } else if (clazz.equals(FileDataBean.class)) {
                com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insertOrUpdate(realm, (FileDataBean) object, cache);
            } else if (clazz.equals(OrderDataBean.class)) {
                com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insertOrUpdate(realm, (OrderDataBean) object, cache);
            } else if (clazz.equals(ExtrasBean.class)) {
                com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insertOrUpdate(realm, (ExtrasBean) object, cache);
            } else if (clazz.equals(LastMsgContentBean.class)) {
                com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insertOrUpdate(realm, (LastMsgContentBean) object, cache);
            } else if (clazz.equals(MyConversation.class)) {
                com_ch999_chatjiuji_model_MyConversationRealmProxy.insertOrUpdate(realm, (MyConversation) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With two MyConversation objects, the first is handled above and the iterator-based
            // insertOrUpdate receives the second. With one object this block is skipped.
            if (iterator.hasNext()) {
                if (clazz.equals(ProductDataBean.class)) {
                    com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(ReadMsgBean.class)) {
                    com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(OrderNameBean.class)) {
                    com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(FileDataBean.class)) {
                    com_ch999_chatjiuji_database_FileDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(OrderDataBean.class)) {
                    com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(ExtrasBean.class)) {
                    com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(LastMsgContentBean.class)) {
                    com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else if (clazz.equals(MyConversation.class)) {
                    com_ch999_chatjiuji_model_MyConversationRealmProxy.insertOrUpdate(realm, iterator, cache);

                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from an already-parsed JSONObject by delegating to the
     * proxy. update is forwarded, and a JSONException raised by the proxy propagates to the
     * caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Only the Class-based methods call checkClass: createColumnInfo, getSimpleClassNameImpl,
        // newInstance and the two JSON methods. The object-based methods derive the class from the
        // object instead.
        checkClass(clazz);

        if (clazz.equals(ProductDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ReadMsgBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderNameBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FileDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_FileDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OrderDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExtrasBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyConversation.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_MyConversationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from a streaming JsonReader through the proxy. Unlike the JSONObject path
     * it takes no update flag, and read errors propagate as IOException.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(ProductDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ReadMsgBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderNameBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FileDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_FileDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OrderDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExtrasBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyConversation.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_MyConversationRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy through the proxy, passing maxDepth and the caller's cache. The model
     * class is taken from the superclass of the object's runtime class in every case, so the
     * object is expected to be a proxy instance.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // An object that is not a proxy yields its own superclass here. Unless that superclass is
        // one of the eight model classes, it matches no branch and reaches the missing-proxy
        // exception instead of being copied.
        if (clazz.equals(ProductDataBean.class)) {
            // The 0 before maxDepth is the starting depth for the top object, which the proxy
            // measures against maxDepth as it follows links.
            return clazz.cast(com_ch999_chatjiuji_database_ProductDataBeanRealmProxy.createDetachedCopy((ProductDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ReadMsgBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_ReadMsgBeanRealmProxy.createDetachedCopy((ReadMsgBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderNameBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderNameBeanRealmProxy.createDetachedCopy((OrderNameBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FileDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_FileDataBeanRealmProxy.createDetachedCopy((FileDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OrderDataBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_database_OrderDataBeanRealmProxy.createDetachedCopy((OrderDataBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExtrasBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_ExtrasBeanRealmProxy.createDetachedCopy((ExtrasBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LastMsgContentBean.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_LastMsgContentBeanRealmProxy.createDetachedCopy((LastMsgContentBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MyConversation.class)) {
            return clazz.cast(com_ch999_chatjiuji_model_MyConversationRealmProxy.createDetachedCopy((MyConversation) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true, the same on every call and unaffected by any class or realm.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
