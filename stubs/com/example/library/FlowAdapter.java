// Stand-in for AutoFlowLayout (com.example.library): FlowAdapter supplies one view per item.
package com.example.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<T> {

    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return mList.size();
    }

    public abstract View getView(int position);
}
