/*
 * Fills a ViewPager and TabLayout with three store pages (entry guide, nearby parking and customer
 * reviews) and keeps the ScrollableLayout tracking the list of the page on screen. Pages and
 * titles are built in matching order, so the index of a tab, a page and a title always match. The
 * pager is wired only the first time it has no adapter, and the page-change listener is added only
 * then.
 */
package com.ch999.topic.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ch999.topic.R;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.cpoopc.scrollablelayoutlib.ScrollableLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BasePagerFragment extends ScrollAbleFragment {
    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findView() {


    }

    @Override
    public View getScrollableView() {
        return null;
    }

    /**
     * Each page is cast to ScrollableHelper.ScrollableContainer, so every fragment in the list
     * must implement it.
     */
    public void initFragmentPager(ViewPager pager, TabLayout layout, ScrollableLayout mScrollLayout, boolean isRefresh) {
        ParkingGuidanceFragment parkingGuidanceFragment = new ParkingGuidanceFragment();
        ShopPositionCustomerEvaluationFragment customerEvaluation = new ShopPositionCustomerEvaluationFragment();
        StoreGuideFragment storeGuideFragment = new StoreGuideFragment();

        final ArrayList fragmentList = new ArrayList<>();
        fragmentList.add(storeGuideFragment);
        fragmentList.add(parkingGuidanceFragment);
        fragmentList.add(customerEvaluation);

        List<String> titles = new ArrayList<>();
        titles.add("入店指引");
        titles.add("附近停车");
        titles.add("客户评价");
        layout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_dark));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        // On refresh, or when the pager already has an adapter, the newly built adapter is not
        // attached and the method returns before adding a listener.
        if (!isRefresh && pager.getAdapter() == null) {
            pager.setAdapter(adapter);
            // Page 0 is set as the scroll target before any page-change event fires, because the
            // listener only covers later selections.
            mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(0));
            layout.setupWithViewPager(pager);
            pager.setCurrentItem(0);
        } else {
            adapter.notifyDataSetChanged();
            return;
        }
        // The listener is added only when the adapter is first attached, so it tracks the attached
        // pages.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //将mCurrentScrollableContainer指向当前列表
                mScrollLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragmentList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
