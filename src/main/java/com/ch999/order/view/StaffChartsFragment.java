/*
 * Hosts three ranking tabs for one staff member, each a StaffChartListFragment over a different
 * scope. The activity intent supplies the starting tab, a title prefix and the serialized staff
 * record whose id and job every page receives. The pager adapter builds pages lazily from that
 * record, so the record must be read before the adapter is attached.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.tabs.TabLayout;

public class StaffChartsFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, LoadingLayoutConfig.IOnLoadingRepeat {
    View view;
    TabLayout tabLayout;
    ViewPager viewPager;
    StaffAdapter adapter;
    MDToolbar toolbar;
    OrderData.SubCh999UserListBean bean;
    /**
     * The order fixes each tab's position and so the scope index passed to its page: store,
     * region, nationwide.
     */
    String[] titles = {"本店排名","全区排名","全国排名"};
    int index=0;
    String type="";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_order_staff_charts,null);

        FullScreenUtils.setFullScreenDefault(getActivity(),view.findViewById(R.id.fake_status_bar),true);
        // Without these extras the first tab opens and the title has an empty prefix.
        if (getActivity().getIntent().hasExtra("index")){
            index=getActivity().getIntent().getExtras().getInt("index");
        }
        if (getActivity().getIntent().hasExtra("type")){
            type=getActivity().getIntent().getExtras().getString("type");
        }
        findView();
        setUp();
        return view;
    }

    @Override
    public void findView() {
        tabLayout=view.findViewById(R.id.tab);
        viewPager=view.findViewById(R.id.view_page);
        toolbar=view.findViewById(R.id.toolbar);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle(type+"排行榜");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(this);
        // Read before the adapter is attached because getItem dereferences it for every page; a
        // missing "data" extra leaves it null.
        bean= (OrderData.SubCh999UserListBean) getActivity().getIntent().getSerializableExtra("data");
        for (int i=0;i<titles.length;i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        adapter = new StaffAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages attached once created, so switching tabs does not
        // recreate their views or repeat their first request.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(index);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which gives the
        // same labels as the ones added above.
        tabLayout.setupWithViewPager(viewPager);

    }



    @Override
    public void refreshView() {

    }

    @Override
    public void onBackClick() {
        // Back closes the whole activity rather than popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }
    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }
    private class StaffAdapter extends FragmentStatePagerAdapter {
        public StaffAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=new StaffChartListFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("ch999id",bean.getCh999_id());
            bundle.putInt("job",bean.getJob());
            // Pages receive a one-based scope: position 0 sends 1 and position 2 sends 3.
            bundle.putInt("index",position+1);
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(),"StaffChartsFragment");
    }
}
