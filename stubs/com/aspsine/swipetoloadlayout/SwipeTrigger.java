// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): SwipeTrigger, the callbacks a header/footer view gets while it is pulled.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int yScrolled, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
