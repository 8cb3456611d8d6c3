/*
 * Feeds a list of coupon-list fragments and their tab titles to a ViewPager, with refresh methods
 * that swap in a new fragment list and title source. getItemId and getItemPosition work together
 * so that after a refresh every page is dropped and rebuilt from the new list, instead of reusing
 * fragments kept under the old ids.
 */
package com.ch999.user.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ch999.user.view.MyCouponListBaseFragment;

import java.util.List;

public class MyCoupnFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<MyCouponListBaseFragment> mFragments;
    private List<String> mTitleList;
    private String[] mTitleArray;

    public MyCoupnFragmentPagerAdapter(FragmentManager fm, List<MyCouponListBaseFragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitleArray = titles;
    }

    @Override
    public MyCouponListBaseFragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list, once set by the list-based refresh, takes priority over the array.
        return mTitleList != null ? mTitleList.get(position) : mTitleArray[position];
    }

    public void refresh(List<MyCouponListBaseFragment> fragments, String[] titles){
        this.mFragments = fragments;
        mTitleArray = titles;
        notifyDataSetChanged();
    }

    public void refresh(List<MyCouponListBaseFragment> fragments, List<String> titles){
        this.mFragments = fragments;
        mTitleList = titles;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return (MyCouponListBaseFragment) super.instantiateItem(container, position);
    }

    @Override
    public long getItemId(int position) {
        // The id is tied to the fragment instance, so a fragment from a new list gets its own tag.
        return System.identityHashCode(mFragments.get(position));
    }

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged remove all current pages
     * and instantiate them again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
