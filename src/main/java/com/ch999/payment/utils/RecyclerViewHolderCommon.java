/*
 * ViewHolder that keeps its root view and caches child views looked up by id, so rebinding does
 * not repeat findViewById for the same id. It also carries two flags: a selection flag for
 * subclasses, and whether the holder wraps a header, which onCreateViewHolder sets on every holder
 * it creates.
 */
package com.ch999.payment.utils;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 封装ViewHolder增加获取子元素方法</br>
 * 已查找过的子View会被缓存，避免重复查找
 */

public class RecyclerViewHolderCommon extends RecyclerView.ViewHolder {

    private final View mRootView;
    /**
     * 数据缓存池
     */
    private final SparseArray<View> mViews;
    /**
     * 设置一个是否选中的记号，用于复用View时恢复对应勾选状态（保存对应状态数据）
     */
    private boolean isSelected = false;

    public RecyclerViewHolderCommon(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<>();
        this.mRootView = itemView;
    }

    /**
     * Unchecked cast: the caller picks V, so asking for the wrong type throws ClassCastException
     * at the call site. A null result is stored too, but reads as a miss, so a missing id is
     * searched again each time.
     */
    public <V extends View> V getComponentView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mRootView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mRootView.setOnClickListener(listener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        mRootView.setOnLongClickListener(listener);
    }

    public <T extends View> T getRootView() {
        return (T) mRootView;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isHeader;
    /**
     * Returns this so a holder can be created and flagged in one expression.
     */
    public RecyclerViewHolderCommon setIsHeader(Boolean b) {
        isHeader = b;
        return this;
    }
    public boolean isHeader(){
        return isHeader;
    }
}
