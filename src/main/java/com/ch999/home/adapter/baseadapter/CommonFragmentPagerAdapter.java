/*
 * Supplies a list of fragments to a view pager, taking tab titles from either a string list or an
 * array, and rebuilds all pages whenever refresh swaps in new data. Each page must be a
 * HomeSubFragment whose arguments carry an "id" string, because instantiateItem casts to that type
 * and hands the id to the fragment.
 */
package com.ch999.home.adapter.baseadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ch999.home.view.HomeSubFragment;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitleArray;
    private List<String> mTitleList;
    public CommonFragmentPagerAdapter(FragmentManager fm,List<Fragment> list, String[] array) {
        super(fm);
        mFragments = list;
        mTitleArray = array;
    }
    public CommonFragmentPagerAdapter(FragmentManager fm,List<Fragment> list,List<String> titles) {
        super(fm);
        mFragments = list;
        mTitleList = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list wins whenever it is non-null; the array is used only when the list is
        // null.
        return mTitleList!=null?mTitleList.get(position):mTitleArray[position];
    }

    public void refresh(List<Fragment> list, String[] array) {
        mFragments = list;
        mTitleArray = array;
        notifyDataSetChanged();
    }

    public void refresh(List<Fragment> list, List<String> titleList) {
        mFragments = list;
        mTitleList = titleList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager discard and recreate every page after
        // notifyDataSetChanged, so refresh shows the new fragments.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super may return a fragment the base class already holds for this position, so the id is
        // read from the list's fragment and pushed into the returned instance.
        HomeSubFragment instance = (HomeSubFragment) super.instantiateItem(container, position);
        instance.updateData(mFragments.get(position).getArguments().getString("id"));
        return instance;
    }
}
