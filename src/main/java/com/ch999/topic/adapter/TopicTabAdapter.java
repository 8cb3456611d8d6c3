/*
 * Supplies one TopicActFragment page per ActData entry for a ViewPager, passing the entry as the
 * serializable "data" argument and using its name as the tab title. FragmentStatePagerAdapter may
 * destroy off-screen pages, so getItem can run again for the same position.
 */
package com.ch999.topic.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ch999.topic.model.ActData;
import com.ch999.topic.view.fragment.TopicActFragment;
import com.gardevex.mylib.Tools.Logs;

import java.util.ArrayList;
import java.util.List;

public class TopicTabAdapter extends FragmentStatePagerAdapter
{

    private List<ActData> mActList = new ArrayList<>();

    public TopicTabAdapter(FragmentManager fm, List<ActData> datas)
    {
        super(fm);
        mActList = datas;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = new TopicActFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mActList.get(position));
        Logs.Debug("==========mls====" + mActList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount()
    {
        // The list must be non-null here; unlike the list adapters, a null list is not counted as
        // empty.
        return mActList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return mActList.get(position).getName();
    }
}
