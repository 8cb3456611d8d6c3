// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): RefreshState.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library enum also has RefreshReleased, LoadReleased, TwoLevelReleased and TwoLevelFinish.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled,
    ReleaseToRefresh, ReleaseToLoad, ReleaseToTwoLevel, TwoLevel,
    Refreshing, Loading, RefreshFinish, LoadFinish
}
