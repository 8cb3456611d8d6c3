/*
 * Shows a horizontal product list from the bound data and collapses the row to 0×0 when the list
 * is null or empty. initViews creates the adapter and a horizontal layout manager once; fillData
 * sets the top gap and floor background, restores normal size and passes the products to the
 * adapter.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.OptimizeAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;

import java.util.ArrayList;
import java.util.List;

public class HomeOptimizeHolder extends BaseHolder<HomeStyleBean> implements View.OnClickListener {

    private LinearLayout mLinearLayout;
    private Context mContext;

    private OptimizeAdapter mOptimizeAdapter;
    private RecyclerView mRecyclerView;

    public HomeOptimizeHolder(Context context, View itemView) {

        super(itemView);
    }

    @Override
    public void initViews(final View view) {

        // The root view must be a LinearLayout; it is cast here and resized in fillData.
        mLinearLayout = (LinearLayout) view;
        mContext=view.getContext();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        List<CommonProductBean> list=new ArrayList<>();
        mOptimizeAdapter=new OptimizeAdapter(mContext,list);
        LinearLayoutManager manager =new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mOptimizeAdapter);

    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding=0;
        if(data.hasInterval){
            padding= UITools.dip2px(mContext,10);
        }
        if(mLinearLayout.getPaddingTop()!=padding){
            // Unlike the other floors, this replaces all four paddings, setting left, right and
            // bottom to 0.
            mLinearLayout.setPadding(0,padding,0,0);
        }
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        try {
            // object must be a List<CommonProductBean>; a cast failure is caught below and
            // ignored, and the row keeps its previous state.
            if (data.object!=null&&((List<CommonProductBean>)data.object).size()>0) {
                // Restores full size, because this recycled row may have been collapsed by an
                // earlier empty bind.
                mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                //更新商品数据
                List<CommonProductBean> productList=(List<CommonProductBean>) data.object;
                mOptimizeAdapter.setNewData(productList);

            } else {
                //空白数据时不显示
                mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View v) {

    }

}
