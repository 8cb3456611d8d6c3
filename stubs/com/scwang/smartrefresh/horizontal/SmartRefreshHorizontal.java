// Stand-in for SmartRefreshHorizontal (com.scwang.smartrefresh.horizontal): SmartRefreshLayout pulled sideways;
// the header sits left of the content, the footer right of it.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }
}
