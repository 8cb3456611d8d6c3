/*
 * Base RecyclerView adapter that places header views ahead of a data list and binds items through
 * subclass hooks. Each constructor calls preSetUp, where subclasses pick either one layout or a
 * view-type-to-layout map. getItemViewType gives each header position its own reserved type, and
 * onCreateViewHolder maps that type back to the stored header view. onBindViewHolder shifts
 * positions by the header count before reading mData. Attaching to a GridLayoutManager makes
 * headers span the full row, and setShowingItemCount can cap the number of rows.
 */
package com.ch999.product.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、自定义适配器继承RecyclerViewAdapterCommon
 * <p>
 * 2、preSetUp()中调用setLayoutResId(...)/putLayoutResIntoMap(...,...)设置item的layout文件
 * <p>
 * 3、实现bindItemData(...)方法
 * <p>
 * 4、多种item类型时Override determineViewType(position)方法
 */
public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon> {

    public static final int MODE_LAYOUT_LINEAR = 0x003;
    public static final int MODE_LAYOUT_GRID = 0x004;
    protected static final String PAYLOADS_NOT_NULL = "not null";
    /**
     * View types from this value up to this value plus the header count are reserved for headers;
     * determineViewType must never return them, or an item would be bound as a header.
     */
    private static final int MODE_HAS_HEADER = 98427;
    /**
     * Zero until onAttachedToRecyclerView or changeLayoutManage sets it to one of the two
     * MODE_LAYOUT constants.
     */
    private int mLayoutMode;
    /**
     * In multi-type mode, onCreateViewHolder overwrites this with the layout mapped to each view
     * type it creates.
     */
    private int mLayoutResId;
    /**
     * This holds the caller's list by reference, so clearData empties that same list.
     */
    private ArrayList<T> mData;
    /**
     * Header views are keyed by insertion index 0, 1, 2 and so on, which equals their adapter
     * position.
     */
    private SparseArray<View> mHeaderMap;
    /**
     * No longer read: header holders take their view by view type. It is reset only by
     * removeAllHeader.
     */
    private int mCurrentHeaderCount;
    /**
     * Every item position is offset by this count.
     */
    public int mHeaderCountSum;
    private boolean isMutipleItemMode;
    /**
     * A view type missing from this map yields 0, the SparseIntArray default.
     */
    private SparseIntArray mLayoutResMap;
    /**
     * Stays false until setData receives a non-null list; until then setShowingItemCount does not
     * notify.
     */
    private boolean hasSetData;
    private RecyclerView mAttachedRecyclerView;
    /**
     * When set, mShowingItemCount caps getItemCount; otherwise setData keeps that count at data
     * size plus headers.
     */
    private boolean isCustomizedShowCount;
    private int mShowingItemCount;

    /**
     * preSetUp runs inside this constructor, after the data is set and before the subclass's own
     * field initializers run.
     */
    public RecyclerViewAdapterCommon(ArrayList<T> data) {
        setData(data);
        preSetUp();
    }

    public RecyclerViewAdapterCommon() {
        preSetUp();
    }

    protected abstract void preSetUp();

    protected abstract void bindItemData(RecyclerViewHolderCommon holder, T t, int position);

    protected void bindItemEvent(final RecyclerViewHolderCommon holder, final T t, int position) {
    }

    protected void bindHeaderData(RecyclerViewHolderCommon holder, int position) {
    }

    protected void bindHeaderEvent(final RecyclerViewHolderCommon holder, int position) {
    }

    protected void partialRefresh(RecyclerViewHolderCommon holder, T t, int position, List<Object> payloads) {
    }

    protected int determineViewType(int position) {
        return 0;
    }

    @Override public final RecyclerViewHolderCommon onCreateViewHolder(ViewGroup parent, int viewType) {
        // With 2 headers, getItemViewType returns 98427 and 98428, which map back to header views
        // 0 and 1.
        if (viewType >= MODE_HAS_HEADER && viewType < MODE_HAS_HEADER + mHeaderCountSum) {
            // Each header position has its own view type, so the holder gets that header's view.
            RecyclerViewHolderCommon holder =
                    new RecyclerViewHolderCommon(mHeaderMap.get(viewType - MODE_HAS_HEADER)).setIsHeader(true);
            return holder;
        }
        // With a view-type map, the layout mapped to this type replaces mLayoutResId before
        // inflating; otherwise the single layout from setLayoutResId is used.
        if (isMutipleItemMode && mLayoutResMap != null) {
            mLayoutResId = mLayoutResMap.get(viewType);
        }
        return new RecyclerViewHolderCommon(
                LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false)).setIsHeader(false);
    }

    @Override public final void onBindViewHolder(RecyclerViewHolderCommon holder, int position) {
        if (isHeaderPosition(position)) {
            bindHeaderData(holder, position);
            bindHeaderEvent(holder, position);
        } else {
            // The data index is the position minus the header count; with 2 headers, position 5
            // reads mData.get(3). The hooks still receive the unshifted position.
            bindItemData(holder, mData.get(position - mHeaderCountSum), position);
            bindItemEvent(holder, mData.get(position - mHeaderCountSum), position);
        }
    }

    @Override public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return MODE_HAS_HEADER + position;
        }
        // determineViewType receives the position including headers, so a subclass must subtract
        // mHeaderCountSum to index data.
        return determineViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolderCommon holder, int position, List<Object> payloads) {
        // An empty payload list or a header position means a full rebind; otherwise only partialRefresh runs.
        if (payloads.isEmpty() || isHeaderPosition(position)) {
            onBindViewHolder(holder, position);
            return;
        }
        // The item is looked up with the shifted index, but partialRefresh gets the raw adapter
        // position.
        partialRefresh(holder, mData.get(position - mHeaderCountSum), position, payloads);
    }

    /**
     * 设置layoutmanager
     */
    @Override public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        mAttachedRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a SpanSizeLookup: header rows take the full span count and
        // items take one cell.
        if (layoutManager instanceof GridLayoutManager) {
            mLayoutMode = MODE_LAYOUT_GRID;
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    if (isHeaderPosition(position)) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        } else {
            mLayoutMode = MODE_LAYOUT_LINEAR;
        }
    }

    //返回初始化数据项的数量
    @Override public final int getItemCount() {
        // With no data there are zero rows, even if headers were added.
        if (mData == null) {
            return 0;
        }
        // A cap larger than data plus headers is ignored. With 10 items, 1 header and a cap of 5,
        // five rows show, and the header is one of them.
        if (!isCustomizedShowCount || mShowingItemCount > mData.size() + mHeaderCountSum) {
            return mData.size() + mHeaderCountSum;
        }
        return mShowingItemCount;
    }

    /**
     * The cap counts header rows. It is applied on screen here only if data has already been set;
     * otherwise the next setData applies it.
     */
    public final void setShowingItemCount(int count) {
        isCustomizedShowCount = true;
        mShowingItemCount = count;
        if (hasSetData) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the smaller of the cap and data plus headers; data must have been set first, since
     * this reads mData.size().
     */
    public final int getShowingItemCount() {
        if (mShowingItemCount < mData.size() + mHeaderCountSum) {
            return mShowingItemCount;
        } else {
            return mData.size() + mHeaderCountSum;
        }
    }

    /**
     * Adds a header at the next position without notifying the adapter, so it appears only after a
     * later refresh or setData.
     */
    public final void addHeader(View view) {
        if (mHeaderMap == null) {
            mHeaderMap = new SparseArray<>();
        }
        mHeaderMap.put(mHeaderCountSum, view);
        mHeaderCountSum++;
    }

    /**
     * Does not notify; rows shift back only on the next refresh.
     */
    public final void removeAllHeader() {
        if (mHeaderMap != null) {
            mHeaderMap.clear();
        }
        mHeaderCountSum = 0;
        mCurrentHeaderCount = 0;
    }

    /**
     * Needs the RecyclerView stored by onAttachedToRecyclerView. It repeats the grid span setup
     * and then removes the current child views so they are laid out again.
     */
    public final void changeLayoutManage(RecyclerView.LayoutManager layoutManager) {
        mAttachedRecyclerView.setLayoutManager(layoutManager);
        if (layoutManager instanceof GridLayoutManager) {
            mLayoutMode = MODE_LAYOUT_GRID;
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    if (isHeaderPosition(position)) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        } else {
            mLayoutMode = MODE_LAYOUT_LINEAR;
        }
        mAttachedRecyclerView.removeAllViews();
    }

    /**
     * Headers occupy positions 0 to mHeaderCountSum - 1.
     */
    private boolean isHeaderPosition(int position) {
        return position < mHeaderCountSum;
    }

    /**
     * Whichever of setLayoutResId or putLayoutResIntoMap runs last decides between a single layout
     * and the map.
     */
    protected final void setLayoutResId(int layoutResId) {
        isMutipleItemMode = false;
        mLayoutResId = layoutResId;
    }

    protected final void putLayoutResIntoMap(Integer viewType, Integer layoutResId) {
        isMutipleItemMode = true;
        if (mLayoutResMap == null) {
            mLayoutResMap = new SparseIntArray();
        }
        mLayoutResMap.put(viewType, layoutResId);
    }

    /**
     * A null list is ignored and leaves any previous data in place; without a custom cap, the
     * shown count becomes data size plus the current header count.
     */
    public void setData(ArrayList<T> data) {
        if (data == null) {
            return;
        }
        hasSetData = true;
        mData = data;
        if (!isCustomizedShowCount) {
            mShowingItemCount = data.size() + mHeaderCountSum;
        }
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void clearData() {
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public final ArrayList<T> getData() {
        return mData;
    }

    public final int getLayoutMode() {
        return mLayoutMode;
    }
}
