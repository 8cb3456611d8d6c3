// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): OnTwoLevelListener of the two-level header.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface OnTwoLevelListener {
    /** @return true to stay on the second floor, false to close it */
    boolean onTwoLevel(@NonNull RefreshLayout refreshLayout);
}
