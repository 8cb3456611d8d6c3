// Stand-in for io.realm.RealmQuery (Realm Java): conditions on the fields of one model class,
// checked by reflection against the stored objects. Conditions are joined by AND; or() starts
// another AND group, so a.or().b.c finds a OR (b AND c), as in Realm. A field name that the class
// does not store, or a value of another type than the field, is an IllegalArgumentException.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** OR of the groups; each group is an AND of its conditions. */
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    private static final class Condition {
        final Field field;
        final Object value;
        final boolean equal;

        Condition(Field field, Object value, boolean equal) {
            this.field = field;
            this.value = value;
            this.equal = equal;
        }

        boolean matches(Object object) {
            Object stored = RealmFile.get(field, object);
            boolean same;
            if (stored == null || value == null) {
                same = stored == value;
            } else if (value instanceof Number) {
                same = ((Number) stored).longValue() == ((Number) value).longValue();
            } else {
                same = stored.equals(value);
            }
            return same == equal;
        }
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean equal) {
        realm.checkIfValid();
        // Only direct fields of the class are looked up, so a dotted link path such as a field of
        // a linked object is an IllegalArgumentException here, whereas Realm queries across links
        // that way.
        Field field = RealmFile.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean fits;
        if (value == null) {
            fits = !type.isPrimitive();
        } else if (value instanceof String) {
            fits = type == String.class;
        } else if (value instanceof Boolean) {
            fits = type == boolean.class || type == Boolean.class;
        } else {
            fits = type == int.class || type == long.class || type == short.class || type == byte.class
                    || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class;
        }
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + (value == null ? "null" : value.getClass().getSimpleName()) + ", expected " + type.getSimpleName() + ".");
        }
        groups.get(groups.size() - 1).add(new Condition(field, value, equal));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing left-hand side of OR");
        }
        groups.add(new ArrayList<Condition>());
        return this;
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() > 1 && groups.get(groups.size() - 1).isEmpty()) {
            throw new UnsupportedOperationException("Missing right-hand side of OR");
        }
        return new RealmResults<>(realm, clazz, () -> {
            List<E> found = new ArrayList<>();
            for (RealmObject object : realm.file.all(clazz)) {
                if (matches(object)) {
                    found.add((E) object);
                }
            }
            return found;
        });
    }

    /** The first stored object that matches, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }
}
