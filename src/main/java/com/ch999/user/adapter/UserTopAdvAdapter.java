/*
 * Feeds a ViewPager one fragment per header advert; setFragments swaps the list, and
 * getItemPosition makes every page rebuild on each swap.
 */
package com.ch999.user.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ch999.user.view.UserTopAdvItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the user centre's header adverts, one UserTopAdvItemFragment per advert.
 */
public class UserTopAdvAdapter extends FragmentStatePagerAdapter {

    /**
     * Empty until setFragments is called, so the pager starts with no pages.
     */
    private List<UserTopAdvItemFragment> mFragments = new ArrayList<>();

    public UserTopAdvAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Replaces the pages; a reload of the user centre rebuilds them all. */
    public void setFragments(List<UserTopAdvItemFragment> fragments) {
        // Keeps the caller's list itself; changing that list later without calling setFragments
        // leaves the pager out of step.
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // new advert fragments replace the old ones instead of cached pages staying.
        return POSITION_NONE;
    }
}
