/*
 * Supplies a ViewPager with a fixed, ordered list of fragments through FragmentStatePagerAdapter,
 * where position n returns the n-th fragment and the page count is the list size. Builder collects
 * the fragments with add and addAll in call order. create then hands the builder's own list to a
 * new adapter.
 */
package com.ch999.product.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryListPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public CategoryListPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public static class Builder {
        /**
         * create passes this list object itself to the adapter rather than a copy, so the adapter
         * reads whatever the list holds.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private FragmentManager manager;

        public Builder(FragmentManager fragmentManager) {
            manager = fragmentManager;
        }

        public CategoryListPageAdapter.Builder add(Fragment item) {
            fragments.add(item);
            return this;
        }

        public CategoryListPageAdapter.Builder addAll(List<Fragment> item) {
            for (Fragment frg : item) {
                fragments.add(frg);
            }
            return this;
        }



        public CategoryListPageAdapter create() {
            return new CategoryListPageAdapter(manager, fragments);
        }

    }
}
