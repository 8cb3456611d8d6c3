/*
 * Turns a data list into one view per item through the subclass's generateShowView, then tells one
 * bound RollingPlateView, registered as an Observable observer, to refresh with
 * COMMAND_UPDATE_DATA. The view must be bound before setData for that call to notify it.
 */
package com.ch999.View;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

public abstract class RollingPlateDataProvider<T extends View, E> extends Observable {
    public static final String COMMAND_UPDATE_DATA = "update_data";

    protected Context mContext;
    protected List<T> mViewList;
    protected List<E> mDataList;
    private RollingPlateView mRollingPlateView;

    public RollingPlateDataProvider(Context context) {
        mContext = context;
    }

    public void setData(List<E> dataList) {
        // A null list is ignored, keeping the previous data and views.
        if (dataList == null) {
            return;
        }
        mDataList = dataList;

        // Views are rebuilt on every call, so three items give three views in the same order.
        mViewList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            T v = generateShowView(dataList.get(i));
            mViewList.add(v);
        }
        notifyDataChanged();
    }

    protected List<T> getRollingPlateViews() {
        return mViewList == null ? Collections.EMPTY_LIST : mViewList;
    }

    public List<E> getData() {
        return mDataList;
    }

    protected abstract T generateShowView(E data);

    protected void bindRollingPlateView(RollingPlateView rollingPlateView) {
        // Only the first bound view is kept; later calls are ignored.
        if (mRollingPlateView == null) {
            mRollingPlateView = rollingPlateView;
            addObserver(mRollingPlateView);
        }
    }

    private void notifyDataChanged() {
        if (mRollingPlateView != null) {
            // Observable only notifies after setChanged, so skipping it would send nothing.
            setChanged();
            notifyObservers(COMMAND_UPDATE_DATA);
        }
    }
}
