/*
 * Contract for a tab strip tied to a ViewPager: it receives the pager's page callbacks, can jump
 * to a page, accepts an extra page-change listener and rebuilds on notifyDataSetChanged.
 */
package com.ch999.commonUI;

import androidx.viewpager.widget.ViewPager;

/** A tab strip bound to a ViewPager: it follows the pager's pages and selects them. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
