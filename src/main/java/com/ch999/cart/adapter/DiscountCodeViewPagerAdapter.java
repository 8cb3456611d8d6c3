/*
 * Backs a pager with a caller-supplied list of DiscountCodeFragment pages, using each page's
 * getTittle() as its tab title; page count and order follow that list.
 */
package com.ch999.cart.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ch999.cart.view.DiscountCodeFragment;

import java.util.List;

public class DiscountCodeViewPagerAdapter extends FragmentPagerAdapter {
    List<DiscountCodeFragment> mFragmetnList;


    public DiscountCodeViewPagerAdapter(FragmentManager fm,List<DiscountCodeFragment> fragmetnList) {
        super(fm);
        mFragmetnList = fragmetnList;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the existing instance at position i instead of creating one, so the list must
        // hold a fragment for every page.
        return mFragmetnList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmetnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmetnList.get(position).getTittle();
    }
}
