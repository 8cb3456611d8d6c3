/*
 * Draws a horizontally scrolling row of image tabs, one per ViewPager page, with each image loaded
 * through Glide from a URL list indexed by page position. setData must supply that list before
 * setViewPager, because attaching a pager rebuilds every tab and loads its image right away. The
 * indicator registers itself as the pager's page-change listener, passes each event on to an
 * optional outside listener, and gives the selected tab the custom_tab_indicator_bg background. It
 * also posts a smooth scroll that centers the selected tab in the strip.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ch999.baseres.R;

import java.util.List;

public class CustomViewTabIndicator extends HorizontalScrollView implements PageIndicator {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private LinearLayout mTabLayout;
    private Runnable mTabSelector;
    /**
     * Image URLs where the entry at index i belongs to page i; it must hold at least as many
     * entries as the adapter has pages.
     */
    List<String> mTabUrlList;
    /**
     * Holds the most recently added tab, which is the last page's tab after a rebuild.
     */
    CustomIndicator tab;

    public CustomIndicator getTab() {
        return tab;
    }

    private int mMaxTabWidth;
    public int FocusedColor;

    public int getFocusedColor() {
        return FocusedColor;
    }

    public void setFocusedColor(int focusedColor) {
        FocusedColor = focusedColor;
    }

    public CustomViewTabIndicator(Context context) {
        this(context, null);
    }

    public CustomViewTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        this.addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an exact width, fillViewport stretches the tab row so its weighted tabs share the
        // full width.
        final boolean lockedExpand = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpand);
        final int childCount = mTabLayout.getChildCount();
        // For a 1000 px width: three or more tabs give 400, two tabs give 500, and a single tab or
        // an unspecified width mode gives -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                mMaxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                mMaxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            mMaxTabWidth = -1;
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Re-attaching the same pager is ignored, so its tabs are not rebuilt.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detaches from the previous pager so its page events stop reaching this indicator.
            mViewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager nend an adpater ");
        }
        mViewPager = view;
        // Page events from the new pager now come here and are passed on to mListener.
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {

    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter's count, so existing tab views and their highlight
        // are discarded.
        mTabLayout.removeAllViews();
        final PagerAdapter adapter = mViewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(new CustomIndicator(getContext()), title, i);
        }
        requestLayout();
    }

    private void addTab(CustomIndicator tabView, CharSequence text, int index) {
        tab = tabView;
        tab.setFocusable(true);
        final int padding = UITools.dip2px(getContext(), 6);
        tab.setPadding(padding, padding / 4, padding, padding / 4);
        tab.mIndex = index;
        // Each image is requested at 72 dp square.
        int bitmapSize = UITools.dip2px(getContext(),72);
        Glide.with(getContext()).load(mTabUrlList.get(index)).override(bitmapSize,bitmapSize).into(tab);
        tab.setTag(index);
        tab.setOnClickListener(mTabClickListener);
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        mTabLayout.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Until the tab at the pager's current index has been added, getChildAt returns null and
        // the exception is caught and ignored, so the highlight is applied once that tab exists.
        CustomIndicator currentTabView = (CustomIndicator) this.mTabLayout.getChildAt(mViewPager.getCurrentItem());
        try {
            currentTabView.setBackgroundResource(R.drawable.custom_tab_indicator_bg);
        }catch (Exception e){

        }
    }

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomIndicator clickedTabView = (CustomIndicator) v;
            // The old index is read before changing pages, so its highlight can be cleared
            // afterwards.
            int oldSelected = mViewPager.getCurrentItem();
            int newSelected = clickedTabView.getIndex();
            // When the page actually changes, the pager's onPageSelected callback highlights the
            // new tab.
            mViewPager.setCurrentItem(newSelected);
            // re-selecting the current page fires no onPageSelected, so keep its highlight
            if (oldSelected != newSelected) {
                CustomIndicator oldTabView = (CustomIndicator) mTabLayout.getChildAt(oldSelected);
                oldTabView.setBackgroundResource(android.R.color.transparent);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Re-sets the pager to the same position and schedules scrolling the tab into view.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
        // Only the current tab and its immediate neighbours are updated; for example, at position
        // 3 tab 3 is highlighted and tabs 2 and 4 are cleared.
        CustomIndicator tabView = (CustomIndicator) this.mTabLayout.getChildAt(mViewPager.getCurrentItem());
        tabView.setBackgroundResource(R.drawable.custom_tab_indicator_bg);
        if (mViewPager.getCurrentItem() - 1 >= 0) {
            tabView = (CustomIndicator) this.mTabLayout.getChildAt(mViewPager.getCurrentItem() - 1);
            tabView.setBackgroundResource(android.R.color.transparent);
        }
        // The bound check keeps the right neighbour within the adapter's last index.
        if (mViewPager.getCurrentItem() + 1 <= mViewPager.getAdapter().getCount()-1) {
            tabView = (CustomIndicator) this.mTabLayout.getChildAt(mViewPager.getCurrentItem() + 1);
            tabView.setBackgroundResource(android.R.color.transparent);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }

    }


    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        int ts = mTabLayout.getChildCount();
        // Only the child whose index equals item starts a scroll.
        for (int i = 0; i < ts; ++i) {
            View childAt = mTabLayout.getChildAt(i);
            boolean isSelected = i == item;
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    private void animateToTab(final int position) {
        final View tabView = mTabLayout.getChildAt(position);
        // A pending scroll is cancelled, so only the latest selection is scrolled to.
        if (mTabSelector != null) {
            removeCallbacks(mTabSelector);
        }
        mTabSelector = new Runnable() {
            @Override
            public void run() {
                // Centers the tab: with a 1000 px strip and a tab 200 px wide at left 600, the
                // scroll target is 600 - 400 = 200.
                final int scrollerPosition = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollerPosition, 0);
                mTabSelector = null;
            }
        };
        // Posting delays the read of tab positions until after a pending layout has assigned them.
        post(mTabSelector);
    }

    /**
     * Must be called before setViewPager, because building the tabs reads this list for each page.
     */
    public void setData(List<String> list) {
        this.mTabUrlList = list;
    }

}
