/*
 * ViewHolder that caches child views looked up by id and puts click listeners on the root view. It
 * also carries a header flag, which the common adapter sets when it creates the holder, and a
 * selection flag for callers.
 */
package com.ch999.product.common;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolderCommon extends RecyclerView.ViewHolder {

    //判断是否已被选中
    private boolean isSelected=false;

    //view缓存区
    private final SparseArray<View> mViews;

    //item根布局
    private final View mRootView;

    //标识是否为Header
    private boolean isHeader;

    public RecyclerViewHolderCommon(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
        mRootView = itemView;
    }

    //返回View
    public <V extends View> V getComponentView(int id) {
        // Found views are cached per id, so later calls skip findViewById; an id that is not found
        // is searched again on each call.
        View view = mViews.get(id);
        if (view == null) {
            view = mRootView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: if the caller's expected type differs from the actual view, a
        // ClassCastException occurs where the result is assigned.
        return (V) view;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mRootView.setOnClickListener(listener);
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        mRootView.setOnLongClickListener(listener);
    }

    //返回item根布局
    public <T extends View> T getRootView() {
        return (T) mRootView;
    }

    /**
     * The flag belongs to the holder, not to the data item, so a recycled holder keeps its value
     * until it is set again.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected=selected;
    }

    public RecyclerViewHolderCommon setIsHeader(Boolean header) {
        isHeader=header;
        return this;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
