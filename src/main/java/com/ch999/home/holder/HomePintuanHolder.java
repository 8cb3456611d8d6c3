/*
 * Shows a vertical list of Pintuan products from the bound data, and replaces it with an
 * empty-state view and message when the list is null or empty. The adapter and layout manager are
 * created on the first fillData and reused afterwards.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.PintuanProductListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;

import java.util.List;

public class HomePintuanHolder extends BaseHolder<HomeStyleBean> implements AdapterView.OnItemClickListener {
    private Context mContext;
    private PintuanCallback pintuanCallback;


    private EmptyFlagView emptyView;
    private RecyclerView mRecyclerView;
    private PintuanProductListAdapter mAdapter;

    public HomePintuanHolder(View itemView, PintuanCallback pintuanCallback) {
        super(itemView);
        mContext = itemView.getContext();
        this.pintuanCallback = pintuanCallback;

        // mRecyclerView is used right after super(itemView), so it must already have been set by
        // initViews during that call.
        mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.es_gr3));//背景改灰
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.lv);
        emptyView = (EmptyFlagView) view.findViewById(R.id.empty);

    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding=0;
        if(data.hasInterval){
            padding= UITools.dip2px(mContext,10);
        }
        getmRootView().setPadding(getmRootView().getPaddingLeft(),padding,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());
        // Created on the first bind only; later binds just pass new data to the same adapter.
        if (mAdapter == null) {
            mAdapter = new PintuanProductListAdapter(mContext);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        }

        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        // Raw cast; object must be a List or null, and null is handed to the adapter as is.
        List list= (List) data.object;
        mAdapter.setData(list);
        // true for both null and empty lists, which shows the empty view instead of the list.
        setEmptyDataView(list==null?true : list.size() == 0 ? true : false);
    }

    /**
     * 显示空布局
     *
     * @param isVisibility
     */
    private void setEmptyDataView(boolean isVisibility) {
        // Exactly one of the list and the empty view is visible after each call.
        if (isVisibility) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setDescription("抢购太火爆啦，商品正在赶来！");
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    public interface PintuanCallback {
    }
}
