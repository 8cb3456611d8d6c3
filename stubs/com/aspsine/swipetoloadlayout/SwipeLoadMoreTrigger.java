// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): SwipeLoadMoreTrigger, told when the footer starts loading.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
