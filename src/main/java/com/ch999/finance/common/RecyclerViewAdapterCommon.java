/*
 * The constructor calls preSetUp, in which the subclass must call setLayoutResId, and every item
 * then inflates that one layout. Binding calls bindItemData and then the optional bindItemEvent
 * with the item and its position. The RecyclerView callbacks are final, so subclasses work only
 * through these hooks. setData swaps the list and redraws every row.
 */
package com.ch999.finance.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A one-layout list adapter: a subclass names its item layout in preSetUp and binds each item's
 * views and clicks; setData shows a new list.
 */
public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon> {
    private int mLayoutResId;
    private List<T> mData;

    public RecyclerViewAdapterCommon() {
        // Runs inside the base constructor, before the subclass's own fields are initialised, so
        // preSetUp must not rely on them.
        preSetUp();
    }

    @NonNull
    @Override
    public final RecyclerViewHolderCommon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mLayoutResId stays 0 when preSetUp never set it, and inflating 0 fails.
        return new RecyclerViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position) {
        T item = mData.get(position);
        bindItemData(holder, item, position);
        bindItemEvent(holder, item, position);
    }

    @Override
    public final int getItemCount() {
        // No data yet counts as an empty list.
        return mData == null ? 0 : mData.size();
    }

    /** Names the item layout. */
    protected abstract void preSetUp();

    protected abstract void bindItemData(RecyclerViewHolderCommon holder, T data, int position);

    protected void bindItemEvent(RecyclerViewHolderCommon holder, T data, int position) {
    }

    protected final void setLayoutResId(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public final void setData(@NonNull List<T> data) {
        // The list is kept by reference, so later changes made to it show on screen only after
        // another notify.
        mData = data;
        notifyDataSetChanged();
    }

    public final List<T> getData() {
        return mData;
    }
}
