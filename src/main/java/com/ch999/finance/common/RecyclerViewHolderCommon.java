/*
 * Caches each row child the first time it is asked for, so rebinding a recycled row skips
 * findViewById. The same holder also gives the adapters that bind it the row root and its click
 * hook.
 */
package com.ch999.finance.common;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder that looks each child view up once and keeps it.
 */
public class RecyclerViewHolderCommon extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. An id that is not in the row is stored as null, so it is searched for
     * again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolderCommon(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getComponentView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getRootView() {
        return (T) itemView;
    }
}
