/*
 * Shows repair prices for the user's model as a tab strip of fault groups above a horizontal
 * product list. fillData casts the bound object to HomeMyModelRepairBean. With no fault groups it
 * shrinks the root view to 0×0 and stops. Otherwise it builds one tab per group, colours each
 * group's products from myBgList, and loads the current tab's products into
 * MyModelRepairDetailAdapter. Selecting a tab later swaps the adapter data to that group's
 * products.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.MyModelRepairDetailAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.jiujibase.model.CustomTabBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRepairDetailHolder extends BaseHolder<HomeStyleBean> {

    private RecyclerView mRecyclerView;
    private CommonTabLayout mTabs;
    private Context mContext;
    private MyModelRepairDetailAdapter mAdapter;

    public HomeRepairDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View itemView) {
        mContext = itemView.getContext();
        mTabs = itemView.findViewById(R.id.tab_repair_list);
        mRecyclerView = itemView.findViewById(R.id.rv_repair_list);
        List<HomeProductBean> list = new ArrayList<>();
        mAdapter = new MyModelRepairDetailAdapter(mContext, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        View view = getmRootView();
        // Skips the setPadding call when the top padding already matches, as on rebinds with the
        // same interval.
        if (view.getPaddingTop() != padding) {
            view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        }
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        HomeMyModelRepairBean modelRepairBean = (HomeMyModelRepairBean) data.object;
        if(modelRepairBean == null || modelRepairBean.getFault() == null || modelRepairBean.getFault().isEmpty()
        ) {
            // 这里直接把rootView的layoutParams设置为0，以达到不显示的目的
            view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            return;
        }
        // Full size is restored on every bind that has data, because an earlier bind may have set
        // the view to 0×0.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null colour list is treated as empty, so products keep whatever background colour they
        // already carry.
        List<CommonProductBean> myBgList = modelRepairBean.getMyBgList() != null ? modelRepairBean.getMyBgList() : new ArrayList<>();
        List<CommonProductBean> list = modelRepairBean.getFault();
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        // Background colours are handed out cyclically per tab. With 2 colours and 5 products, the
        // products get colours 0,1,0,1,0. Tab titles are added for every fault group, even when
        // myBgList is empty.
        if(!list.isEmpty()) {
            for (CommonProductBean commonProductBean : list) {
                tabEntities.add(new CustomTabBean(commonProductBean.getTitle()));
                if (myBgList.isEmpty()) {
                    continue;
                }
                // The colour index restarts at 0 for each fault group and does not continue from
                // the previous group.
                int bgIndex = 0;
                for(HomeProductBean productBean : commonProductBean.getProduct()) {
                    if(bgIndex >= myBgList.size()){
                        bgIndex = 0;
                    }
                    productBean.setMyBgColor(myBgList.get(bgIndex).getBgColor());
                    bgIndex++;
                }
            }
        }
        // The cast holds because tabEntities was created as an ArrayList.
        mTabs.setTabData((ArrayList<CustomTabEntity>) tabEntities);
        // The listener is replaced on every bind and captures this bind's list, so tab taps always
        // read the latest groups.
        mTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mAdapter.setNewData(list.get(position).getProduct());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mAdapter.setModelName(modelRepairBean.getModelName());
        // getCurrentTab may keep a tab index from an earlier bind, so an index past the current
        // list is reset to the first tab.
        if (mTabs.getCurrentTab() >= list.size()) {
            mTabs.setCurrentTab(0);
        }
        // The list is non-empty at this point, and the check above keeps the index below
        // list.size().
        mAdapter.setNewData(list.get(mTabs.getCurrentTab()).getProduct());
    }
}
