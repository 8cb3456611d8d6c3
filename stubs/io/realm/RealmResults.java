// Stand-in for io.realm.RealmResults (Realm Java): the objects a query found, as a read-only
// list of the stored objects, in the order they were added. sort returns new results and leaves
// these as they are.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Class<?> clazz;
    private final List<E> objects;

    RealmResults(Class<?> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Sorted by one field; null values come first in ascending order. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = RealmFile.field(clazz, fieldName);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) RealmFile.get(field, a);
                Comparable y = (Comparable) RealmFile.get(field, b);
                if (x == null || y == null) {
                    return sign * (x == null ? (y == null ? 0 : -1) : 1);
                }
                return sign * x.compareTo(y);
            }
        });
        return new RealmResults<>(clazz, sorted);
    }
}
