// Part of the in-memory stand-in for Realm Java (io.realm): the content of one Realm file, kept in
// memory for the whole process. Each model class is a list of stored objects (copies of what the
// caller passed in); queries read their fields by reflection. A write transaction holds the file's
// lock and records the stored state, so cancelTransaction puts it back.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmFile {
    private static final Map<String, RealmFile> FILES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String name;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private Map<Class<?>, List<RealmObject>> undoTables;
    private Map<RealmObject, Object[]> undoValues;

    private RealmFile(String name) {
        this.name = name;
    }

    static synchronized RealmFile named(String name) {
        RealmFile file = FILES.get(name);
        if (file == null) {
            file = new RealmFile(name);
            FILES.put(name, file);
        }
        return file;
    }

    /** The stored fields of a model class: not static, not transient, not @Ignore. */
    static synchronized List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in class " + clazz.getSimpleName() + ".");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fieldsOf(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newObject(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + name);
        }
        writeLock.lock();
        synchronized (this) {
            undoTables = new LinkedHashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                undoTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                List<Field> fields = fieldsOf(table.getKey());
                for (RealmObject object : table.getValue()) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), object);
                    }
                    undoValues.put(object, values);
                }
            }
        }
    }

    void commit() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        synchronized (this) {
            undoTables = null;
            undoValues = null;
        }
        writeLock.unlock();
    }

    void cancel() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        synchronized (this) {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!undoValues.containsKey(object)) {
                        object.realm$file = null;
                        object.realm$deleted = true;
                    }
                }
            }
            tables.clear();
            tables.putAll(undoTables);
            for (Map.Entry<RealmObject, Object[]> entry : undoValues.entrySet()) {
                RealmObject object = entry.getKey();
                List<Field> fields = fieldsOf(object.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), object, entry.getValue()[i]);
                }
                object.realm$file = this;
                object.realm$deleted = false;
            }
            undoTables = null;
            undoValues = null;
        }
        writeLock.unlock();
    }

    // ---- reads ----

    /** A snapshot of the stored objects of a class, in the order they were added. */
    synchronized List<RealmObject> all(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    // ---- writes (inside a transaction) ----

    boolean holds(Object object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$file == this
                && !((RealmObject) object).realm$deleted;
    }

    synchronized RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : table) {
                Object stored = get(key, object);
                if (stored == null ? value == null : stored.equals(value)) {
                    return object;
                }
            }
        }
        return null;
    }

    /**
     * A stored object stays a plain model instance. Its setters change it outside a write
     * transaction without error, and any thread can read it. Realm's managed objects throw
     * IllegalStateException in both cases.
     */
    private synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.realm$file = this;
        object.realm$deleted = false;
    }

    /** Copies the stored fields; a linked model object is stored too, as Realm copies links. */
    private void copyFields(Object from, Object to, boolean update, Map<Object, RealmObject> done) {
        for (Field field : fieldsOf(from.getClass())) {
            Object value = get(field, from);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            }
            set(field, to, value);
        }
    }

    private static RealmObject model(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException(object.getClass().getName() + " is not a RealmObject.");
        }
        return (RealmObject) object;
    }

    /**
     * Adds a copy of the object and returns it. With update, a stored object of the same primary
     * key takes the new values instead; without it, such an object is a constraint failure.
     */
    RealmObject copy(Object object, boolean update) {
        checkInTransaction();
        return copy(model(object), update, new IdentityHashMap<Object, RealmObject>());
    }

    private RealmObject copy(RealmObject source, boolean update, Map<Object, RealmObject> done) {
        if (holds(source)) {
            return source;
        }
        RealmObject target = done.get(source);
        if (target != null) {
            return target;
        }
        Field key = primaryKey(source.getClass());
        if (key != null) {
            target = findByKey(source.getClass(), key, get(key, source));
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: "
                        + get(key, source) + " in " + source.getClass().getSimpleName());
            }
        }
        if (target == null) {
            target = newObject(source.getClass());
            add(target);
        }
        done.put(source, target);
        copyFields(source, target, update, done);
        return target;
    }

    /** Creates a stored object whose primary key field holds primaryKeyValue. */
    <E> E create(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " does not have a primary key.");
        }
        if (findByKey(clazz, key, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue
                    + " in " + clazz.getSimpleName());
        }
        E object = newObject(clazz);
        set(key, object, primaryKeyValue);
        add(model(object));
        return object;
    }

    /**
     * A removed object keeps its field values, and its getters still read them here, whereas Realm
     * throws IllegalStateException when a deleted object is accessed.
     */
    synchronized void remove(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        object.realm$file = null;
        object.realm$deleted = true;
    }

    synchronized void removeAll(Class<?> clazz) {
        checkInTransaction();
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject object : new ArrayList<>(table)) {
                remove(object);
            }
        }
    }

    synchronized void removeEverything() {
        checkInTransaction();
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            removeAll(clazz);
        }
    }
}
