// Stand-in for scrollablelayoutlib (com.cpoopc.scrollablelayoutlib): ScrollableHelper keeps the scroll container
// (the current page's list) that takes over scrolling once the ScrollableLayout's header is gone.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    /** Whether the current container's view is scrolled to its top (true without one). */
    public boolean isTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
