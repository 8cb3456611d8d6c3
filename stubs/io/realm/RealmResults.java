// Stand-in for io.realm.RealmResults (Realm Java): the objects a query found, as a read-only
// list of the stored objects, in the order they were added. sort returns new results and leaves
// these as they are. As Realm's results are live, a write transaction begun on their Realm finds
// them again, so it sees what other threads stored before it.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<?> clazz;
    private final Finder<E> finder;
    /**
     * Filled in once when these results are built and again only when a write transaction begins
     * on their Realm; Realm's live results also follow writes made on their own thread.
     */
    private List<E> objects;

    /** Finds the objects of these results in what is stored now. */
    interface Finder<E> {
        List<E> find();
    }

    RealmResults(Realm realm, Class<?> clazz, Finder<E> finder) {
        this.realm = realm;
        this.clazz = clazz;
        this.finder = finder;
        this.objects = finder.find();
        realm.keepLive(this);
    }

    /** Finds the objects again, as a write transaction begins. */
    void refresh() {
        objects = finder.find();
    }

    @Override
    public E get(int location) {
        // Reads still work after the Realm is closed here, whereas Realm's results throw
        // IllegalStateException once their Realm is closed.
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
        return new RealmResults<>(realm, clazz, () -> {
            List<E> sorted = new ArrayList<>(finder.find());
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
            return sorted;
        });
    }
}
