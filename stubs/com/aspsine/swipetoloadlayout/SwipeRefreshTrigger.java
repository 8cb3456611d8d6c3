// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): SwipeRefreshTrigger, told when the header starts refreshing.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
