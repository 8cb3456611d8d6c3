/*
 * Caches a row's child views in a SparseArray stored as the row view's tag. This makes repeated
 * lookups during list recycling cheap.
 */
package com.ch999.imjiuji.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a row view once and keeps it in the row's tag.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> views;
        // An existing tag is reused only when it is a SparseArray; any other tag is overwritten,
        // so callers must not keep their own tag on the same view.
        if (view.getTag() instanceof SparseArray) {
            views = (SparseArray<View>) view.getTag();
        } else {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View child = views.get(id);
        // A null from findViewById is stored too, but a stored null counts as missing, so the
        // search is repeated on the next call.
        if (child == null) {
            child = view.findViewById(id);
            views.put(id, child);
        }
        // Unchecked cast: asking for the wrong type T throws ClassCastException at the caller's
        // assignment, not here.
        return (T) child;
    }
}
