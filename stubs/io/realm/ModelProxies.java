// Part of the in-memory stand-in for Realm Java (io.realm): what the proxy classes of the model
// classes do (io.realm.*RealmProxy, called by the module mediators), against the in-memory store.
// The stand-in stores model objects, not rows: a proxy's schema and column info name the model's
// stored fields, and its copy, insert, JSON and detached-copy operations work on the stored objects.
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ModelProxies {
    private ModelProxies() {
    }

    /** The column info of one model class: every stored field must be a column of the open schema. */
    abstract static class Columns extends ColumnInfo {
        Columns(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
            super(RealmFile.fieldsOf(clazz).size());
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo(clazz.getSimpleName());
            for (Field field : RealmFile.fieldsOf(clazz)) {
                addColumnDetails(field.getName(), field.getName(), objectSchemaInfo);
            }
        }

        Columns(ColumnInfo src, boolean mutable) {
            super(src, mutable);
        }

        /** The stand-in keeps no column indexes to copy. */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /** The schema a model class expects: its stored fields in order; the @PrimaryKey field is the key. */
    static OsObjectSchemaInfo expectedSchema(Class<? extends RealmModel> clazz) {
        List<Field> fields = RealmFile.fieldsOf(clazz);
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(clazz.getSimpleName(), fields.size(), 0);
        for (Field field : fields) {
            boolean key = field.isAnnotationPresent(PrimaryKey.class);
            // Only primitive fields are marked required, so @Required on a String or boxed field
            // is ignored, unlike Realm, which honours it.
            builder.addPersistedProperty(field.getName(), fieldType(field), key, key, field.getType().isPrimitive());
        }
        return builder.build();
    }

    private static RealmFieldType fieldType(Field field) {
        Class<?> type = field.getType();
        if (type == String.class) {
            return RealmFieldType.STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (type == double.class || type == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (RealmModel.class.isAssignableFrom(type)) {
            return RealmFieldType.OBJECT;
        } else if (type == int.class || type == long.class || type == Integer.class || type == Long.class) {
            return RealmFieldType.INTEGER;
        }
        // Realm also stores float, short, byte, Date, byte[] and RealmList fields; here they
        // throw.
        throw new IllegalArgumentException("Field '" + field.getName() + "' has a type the stand-in does not store: " + type);
    }

    /** A proxy's state, taken from the object context its mediator set on this thread. */
    static <E extends RealmModel> ProxyState<E> proxyState(E proxy) {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        ProxyState<E> state = new ProxyState<>(proxy);
        state.setRealm$realm(context.getRealm());
        state.setRow$realm(context.getRow());
        state.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        state.setExcludeFields$realm(context.getExcludeFields());
        return state;
    }

    /** Stores a copy (with update, the stored object of the same primary key takes the values). */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copy(Realm realm, E object, boolean update) {
        realm.checkIfValid();
        return (E) realm.file.copy(object, update);
    }

    static void copyAll(Realm realm, Iterator<? extends RealmModel> objects, boolean update) {
        while (objects.hasNext()) {
            copy(realm, objects.next(), update);
        }
    }

    /**
     * An object made from the JSON keys that name stored fields, then stored. With update, the
     * stored object of the same primary key keeps the fields the JSON leaves out.
     */
    static <E extends RealmModel> E fromJson(Realm realm, Class<E> clazz, JSONObject json, boolean update)
            throws JSONException {
        E object = RealmFile.newObject(clazz);
        Field key = RealmFile.primaryKey(clazz);
        if (update && key != null && json.has(key.getName())) {
            Object stored = realm.file.findByKey(clazz, key, json.isNull(key.getName()) ? null : jsonValue(key, json));
            if (stored != null) {
                for (Field field : RealmFile.fieldsOf(clazz)) {
                    RealmFile.set(field, object, RealmFile.get(field, stored));
                }
            }
        }
        fill(object, json);
        return copy(realm, object, update);
    }

    private static void fill(Object object, JSONObject json) throws JSONException {
        for (Field field : RealmFile.fieldsOf(object.getClass())) {
            String name = field.getName();
            if (!json.has(name)) {
                continue;
            }
            if (json.isNull(name)) {
                RealmFile.set(field, object, nullFor(field));
            } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                Object linked = RealmFile.newObject(field.getType());
                fill(linked, json.getJSONObject(name));
                RealmFile.set(field, object, linked);
            } else {
                RealmFile.set(field, object, jsonValue(field, json));
            }
        }
    }

    private static Object jsonValue(Field field, JSONObject json) throws JSONException {
        Class<?> type = field.getType();
        String name = field.getName();
        if (type == String.class) {
            return json.getString(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        }
        return json.getInt(name);
    }

    private static Object nullFor(Field field) {
        if (field.getType().isPrimitive()) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
        }
        return null;
    }

    /** An object read from a JSON stream (keys that name no stored field are skipped), then stored. */
    static <E extends RealmModel> E fromJson(Realm realm, Class<E> clazz, JsonReader reader) throws IOException {
        return copy(realm, read(clazz, reader), false);
    }

    private static <E> E read(Class<E> clazz, JsonReader reader) throws IOException {
        E object = RealmFile.newObject(clazz);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            Field field = null;
            for (Field stored : RealmFile.fieldsOf(clazz)) {
                if (stored.getName().equals(name)) {
                    field = stored;
                }
            }
            if (field == null) {
                reader.skipValue();
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                value = nullFor(field);
            } else if (RealmModel.class.isAssignableFrom(type)) {
                value = read(type, reader);
            } else if (type == String.class) {
                value = reader.nextString();
            } else if (type == boolean.class || type == Boolean.class) {
                value = reader.nextBoolean();
            } else if (type == double.class || type == Double.class) {
                value = reader.nextDouble();
            } else if (type == long.class || type == Long.class) {
                value = reader.nextLong();
            } else {
                value = reader.nextInt();
            }
            RealmFile.set(field, object, value);
        }
        reader.endObject();
        return object;
    }

    /**
     * An unmanaged copy of a stored object; linked objects are copied down to maxDepth and are
     * null below it. An object reached twice is copied once (the cache keeps its shallowest depth).
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detachedCopy(E object, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || object == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        E copy;
        if (cached != null) {
            if (currentDepth >= cached.minDepth) {
                return (E) cached.object;
            }
            copy = (E) cached.object;
            cached.minDepth = currentDepth;
        } else {
            copy = (E) RealmFile.newObject(object.getClass());
            cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        }
        for (Field field : RealmFile.fieldsOf(object.getClass())) {
            Object value = RealmFile.get(field, object);
            if (value instanceof RealmModel) {
                value = detachedCopy((RealmModel) value, currentDepth + 1, maxDepth, cache);
            }
            RealmFile.set(field, copy, value);
        }
        return copy;
    }
}
