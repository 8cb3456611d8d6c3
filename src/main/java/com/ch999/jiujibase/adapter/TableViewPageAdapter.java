/*
 * Page adapter whose pages are a fixed list of fragments and whose tab titles come from a parallel
 * array with the same index per page.
 */
package com.ch999.jiujibase.adapter;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment pager with titled tabs; the fragment and title lists are kept by reference.
 */
public class TableViewPageAdapter extends FragmentStatePagerAdapter {
    private Resources mResources;
    private List<Fragment> mFragments;
    private int mChildCount = 0;
    private String[] titleList;

    public TableViewPageAdapter(FragmentManager fm, Resources resources, List<Fragment> fragments, String[] titleList) {
        // FragmentStatePagerAdapter keeps only saved state for pages off screen, so getItem may be
        // called again for a page seen before.
        super(fm);
        this.mResources = resources;
        this.mFragments = fragments;
        this.titleList = titleList;
    }

    public TableViewPageAdapter(FragmentManager fm, Resources resources, List<Fragment> fragments, List<String> titleList) {
        // The title list is copied into an array here, so later changes to that list do not reach
        // the tabs; a null list throws before the other constructor runs.
        this(fm, resources, fragments, titleList.toArray(new String[0]));
    }

    @Override
    public Fragment getItem(int position) {
        // With an empty or null list, getCount is 0, so the pager never asks for an item.
        if (mFragments != null && mFragments.size() > 0)
            return mFragments.get(position);
        return null;
    }

    @Override
    public int getCount() {
        if (mFragments != null && mFragments.size() > 0)
            return mFragments.size();
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so titleList needs at least as many entries as
        // there are fragments.
        if( titleList != null && titleList.length > 0){
            // Example: with three fragments and the titles {"A", "B"}, page 2 has no title entry
            // and the array access throws.
            return titleList[position];
        }else {
            return null;
        }

    }
}
