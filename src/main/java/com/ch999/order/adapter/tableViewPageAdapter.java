/*
 * Pages through a fixed list of fragments, titling each from the string at the same index of a
 * parallel list.
 */
package com.ch999.order.adapter;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class tableViewPageAdapter extends FragmentPagerAdapter {

    private int mChildCount = 0;
    private final Resources mResources;
    private final List<Fragment> mFragments;
    private List<String> titleList;


    public tableViewPageAdapter(FragmentManager fragmentManager, Resources resources, List<Fragment> fragments, List<String> titleList) {
        super(fragmentManager);
        mResources = resources;
        mFragments = fragments;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // titleList needs at least as many entries as there are fragments, or get(position)
        // throws.
        return titleList.get(position);
    }
}
