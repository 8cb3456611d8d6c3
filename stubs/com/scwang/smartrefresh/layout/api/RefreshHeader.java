// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): RefreshHeader.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
