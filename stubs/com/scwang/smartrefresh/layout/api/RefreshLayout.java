// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The library interface also declares finishLoadMore, autoRefresh and many more setters.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();
}
