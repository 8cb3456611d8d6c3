/*
 * Base RecyclerView adapter that puts a run of header views before the data list and leaves item
 * binding to subclasses through hook methods. Adapter positions below the header count are
 * headers; a later position p maps to data index p minus that count. Headers get reserved view
 * types from MODE_HAS_HEADER upward, so onCreateViewHolder can tell them from item types and use
 * either the stored header view or a layout from setLayoutResId or putLayoutResIntoMap. An
 * optional showing count caps getItemCount, and grid layouts get a span lookup that stretches
 * headers across the row.
 */
package com.ch999.payment.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapterCommon<T> extends RecyclerView.Adapter<RecyclerViewHolderCommon>{
    private boolean isMutipleItemMode;
    /**
     * Single item layout; in multi-layout mode it is overwritten for each view type in
     * onCreateViewHolder.
     */
    private int mLayoutResId;
    /**
     * Maps view types returned by determineViewType to layout ids once putLayoutResIntoMap is
     * used.
     */
    private SparseIntArray mLayoutResMap;
    private ArrayList<T> mData;
    private RecyclerView mAttachedRecyclerView;
    public static final int MODE_LAYOUT_LINEAR = 3;
    public static final int MODE_LAYOUT_GRID = 4;
    private int mLayoutMode;    // LinearLayoutManager | GridLayoutManager
    /**
     * Set once setData has run; setShowingItemCount only sends a notify after that.
     */
    private boolean hasSetData;
    /**
     * Once true, getItemCount caps its result by mShowingItemCount, and setData stops recomputing
     * that count.
     */
    private boolean isCustomizedShowCount;

    // headerView
    private SparseArray<View> mHeaderMap;
    private int mCurrentHeaderCount;
    /**
     * Number of headers, and also the next key addHeader uses, so header keys run 0 to count - 1
     * in insertion order.
     */
    private int mHeaderCountSum;
    /**
     * Reserved view types for headers, from this value up to this value plus the header count;
     * determineViewType must never return them.
     */
    private static final int MODE_HAS_HEADER = 98427;
    protected static final String PAYLOADS_NOT_NULL = "not null";

    // 当前最大展示Item计数
    private int mShowingItemCount;


    /* 外部接口 */

    public RecyclerViewAdapterCommon() {
        // preSetUp runs inside this constructor, before the subclass's own field initializers, and
        // is where the layout must be set through setLayoutResId or putLayoutResIntoMap.
        preSetUp();
    }

    public RecyclerViewAdapterCommon(ArrayList<T> data) {
        // setData runs before preSetUp here, so the subclass's preSetUp already sees the data.
        setData(data);
        preSetUp();
    }

    @NonNull
    @Override
    public final RecyclerViewHolderCommon onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types run from MODE_HAS_HEADER to MODE_HAS_HEADER + count - 1; subtracting the
        // base gives the header's key, so type 98428 selects header 1.
        if(viewType >= MODE_HAS_HEADER && viewType < MODE_HAS_HEADER + mHeaderCountSum) {
            // 创建header
            RecyclerViewHolderCommon headerViewHolder = new RecyclerViewHolderCommon(mHeaderMap.get(viewType - MODE_HAS_HEADER));
            return headerViewHolder.setIsHeader(true);
        }
        // An unmapped view type reads as 0 from SparseIntArray and inflate then fails, so every
        // type determineViewType returns needs a putLayoutResIntoMap entry.
        if (isMutipleItemMode && mLayoutResMap != null) {
            // 每次切换布局都重新获取一个布局
            mLayoutResId = mLayoutResMap.get(viewType);
        }
        RecyclerViewHolderCommon holderCommon = new RecyclerViewHolderCommon(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
        return holderCommon.setIsHeader(false);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position) {
        // Headers get the two header hooks; other positions get the item hooks with the element at
        // position minus header count, so with two headers position 2 binds mData.get(0). The
        // hooks receive the adapter position, not the data index.
        if (isHeaderPosition(position)) {
            // 处理Header状态数据
            bindHeaderData(holder, position);
            bindHeaderEvent(holder, position);
        } else {
            // 处理当前item的状态数据
            bindItemData(holder, mData.get(position - mHeaderCountSum), position);
            // 处理当前itemView点击事件
            bindItemEvent(holder, mData.get(position - mHeaderCountSum), position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // The header at position 1 gets MODE_HAS_HEADER + 1; item positions reach
            // determineViewType unchanged, header offset included.
            return MODE_HAS_HEADER + position;
        }
        return determineViewType(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerViewHolderCommon holder, int position, @NonNull List<Object> payloads) {
        // Payloads are honoured only for item positions; headers always get a full rebind.
        if (payloads.isEmpty() || isHeaderPosition(position)) {
            // No payload, or a header position, means a full bind.
            onBindViewHolder(holder, position);
            return;
        }

        // 局部刷新数据显示
        partialRefresh(holder, mData.get(position - mHeaderCountSum), position, payloads);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.mAttachedRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid layouts get a span lookup so headers fill a whole row while each item takes one
        // span.
        if (manager instanceof GridLayoutManager) {
            mLayoutMode = MODE_LAYOUT_GRID;
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // 定制GridLayout每一行显示参数
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 当前探测的position，如果是header位置，占满整个行高，返回spanCount，否则返回spanSize默认1
                    return isHeaderPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        } else {
            mLayoutMode = MODE_LAYOUT_LINEAR;
        }
    }


    @Override
    public final int getItemCount() {
        // Null data means zero rows, even when headers are registered.
        if (mData == null) {
            return 0;
        }
        if (isCustomizedShowCount) {
            // With a showing count set, the result is the smaller of that count and data plus
            // headers: 5 items and 1 header give 4 for a count of 4, and 6 for a count of 10.
            if (mShowingItemCount <= mData.size() + mHeaderCountSum) {
                return mShowingItemCount;
            }
            return mData.size() + mHeaderCountSum;
        }
        return mData.size() + mHeaderCountSum;
    }

    public final void setShowingItemCount(int count) {
        this.isCustomizedShowCount = true;
        this.mShowingItemCount = count;

        // Before setData nothing is notified; the count takes effect at the first setData.
        if (hasSetData) {
            // 当前已经设置过数据，强制更新见面
            notifyDataSetChanged();
        }
    }

    public final int getShowingItemCount() {
        // Unlike getItemCount this ignores isCustomizedShowCount and needs mData to be set.
        if (mShowingItemCount < mData.size() + mHeaderCountSum) {
            return mShowingItemCount;
        }
        return mData.size() + mHeaderCountSum;
    }

    public final void addHeader(View header) {
        if (mHeaderMap == null) {
            mHeaderMap = new SparseArray<>();
        }
        // Adding a header sends no notify call, so refresh or setData must follow for it to
        // appear.
        mHeaderMap.put(mHeaderCountSum, header);
        mHeaderCountSum ++;
    }

    public final void removeAllHeader() {
        if (mHeaderMap != null) {
            mHeaderMap.clear();
        }
        // No notify here either; resetting the sum also restarts header keys at 0.
        mHeaderCountSum = 0;
        mCurrentHeaderCount = 0;
    }

    public final void changeLayoutManage(RecyclerView.LayoutManager layoutManager) {
        // Needs onAttachedToRecyclerView to have run first, or mAttachedRecyclerView is null.
        this.mAttachedRecyclerView.setLayoutManager(layoutManager);

        // Same span rule as onAttachedToRecyclerView, applied to the new manager.
        if (layoutManager instanceof GridLayoutManager) {
            mLayoutMode = MODE_LAYOUT_GRID;
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        } else {
            mLayoutMode = MODE_LAYOUT_LINEAR;
        }

        mAttachedRecyclerView.removeAllViews();
    }

    /* 重写</br>
     * 模板引擎钩子方法 */

    /**
     * 初始化方法
     */
    protected abstract void preSetUp();

    /**
     * 操作Header button或是图片状态
     * @param headerHolder headerView 持有者
     * @param positionInList 当前位置索引
     */
    protected void bindHeaderData(RecyclerViewHolderCommon headerHolder, int positionInList) {}

    /**
     * 处理Header部分事件
     * @param headerHolder headerView 持有者
     * @param positionInList 当前位置索引
     */
    protected void bindHeaderEvent(RecyclerViewHolderCommon headerHolder, int positionInList) {}

    /**
     * 操作控件绑定数据和样式显示
     * @param holder 对应的ViewHolder
     * @param data 对应的数据实例
     * @param position 当前位置索引
     */
    protected abstract void bindItemData(RecyclerViewHolderCommon holder, T data, int position);

    /**
     * Item整体事件监听方法
     * @param holder 对应的ViewHolder
     * @param data 对应的数据实例
     * @param position 当前位置索引
     */
    protected void bindItemEvent(RecyclerViewHolderCommon holder, T data, int position) {}

    /**
     * 局部刷新方法，当前item范围内刷新
     * 由外部调用时传入<b>payload字段</b>类型可能是布尔值，也可能是自定义值，需要根据类型来判断刷新视图
     * {@link #getItemViewType(int)}
     * @param payloads 传入参数列表
     */
    protected void partialRefresh(RecyclerViewHolderCommon holder, T data, int position, @NonNull List<Object> payloads) {}

    /**
     * 确定列表每一项布局类型，如果使用了多布局，需要重写此方法
     * @param position 当前position
     * @return ViewType
     */
    protected int determineViewType(int position) {
        // The single default type 0 goes with the one layout given to setLayoutResId.
        return 0;
    }

    /**
     * 设置列表每一项布局id，这个方法只设置了单个Item布局
     * {@link #putLayoutResIntoMap(Integer, Integer)}
     * @param layoutResId 单项布局
     */
    protected final void setLayoutResId(@LayoutRes int layoutResId) {
        // Calling this after putLayoutResIntoMap switches back to single-layout mode; the map is
        // kept but no longer used.
        isMutipleItemMode = false;
        mLayoutResId = layoutResId;
    }

    /**
     * 设置列表每一项布局，但是这个集合可能是一个上下文布局，如果使用了多布局，调用此方法
     * @param viewType 布局类型
     * @param layoutResId 对应类型的布局id
     */
    protected final void putLayoutResIntoMap(@NonNull Integer viewType, @NonNull @LayoutRes Integer layoutResId) {
        isMutipleItemMode = true;
        if (mLayoutResMap == null) {
            mLayoutResMap = new SparseIntArray();
        }
        mLayoutResMap.put(viewType, layoutResId);
    }

    /**
     * 刷新列表
     * @param data 整个数据列表
     */
    public final void setData(@NonNull ArrayList<T> data) {
        hasSetData = true;
        this.mData = data;
        // The stored count follows the new data size only while no custom count is set.
        if (!isCustomizedShowCount) {
            mShowingItemCount = data.size() + mHeaderCountSum;
        }
        // 一次修改仅可以调用此方法刷新
        notifyDataSetChanged();
    }

    public final void refresh() {
        this.notifyDataSetChanged();
    }

    public final void clearData() {
        // Clears the list the adapter holds, which is the same ArrayList instance the caller
        // passed to setData.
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

    /**
     * @param position 当前位置索引
     * @return 当前位置是否是头部
     */
    private boolean isHeaderPosition(int position) {
        // Works because headers always occupy positions 0 to count - 1, ahead of all data rows.
        return position < mHeaderCountSum;
    }
}
