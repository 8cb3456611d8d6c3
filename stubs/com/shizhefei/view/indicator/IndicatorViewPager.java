// Stand-in for ViewPagerIndicator (com.shizhefei.view.indicator): IndicatorViewPager's fragment adapter type,
// a tab view and a fragment per page.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class IndicatorViewPager {

    public abstract static class IndicatorFragmentPagerAdapter {
        /**
         * The manager is dropped here; the library's adapter hosts the page fragments with it.
         */
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return -1;
        }
    }
}
