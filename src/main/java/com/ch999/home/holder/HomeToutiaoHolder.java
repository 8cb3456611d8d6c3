/*
 * Shows a home-page floor as a vertical list of ToutiaoBean entries in a MyRecyclerView that the
 * holder creates as its own item view. initViews sets up the list, and fillData pads it, sets the
 * floor background and supplies the data. The adapter calls back onItemClick, which routes to a
 * page by the entry's type and records the click.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.adapter.ToutiaoListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.ToutiaoBean;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeToutiaoHolder extends BaseHolder<HomeStyleBean> implements ToutiaoListAdapter.OnItemClickListener {
    private RecyclerView myListView;
    private Context mContext;

    public HomeToutiaoHolder(Context context) {
        // The item view is a new MyRecyclerView, which initViews casts back to RecyclerView.
        super(new MyRecyclerView(context));
        mContext = context;
    }

    @Override
    public void initViews(View view) {
        myListView = (RecyclerView) view;
        myListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        myListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list takes no part in nested scrolling with an enclosing
        // scrolling view.
        myListView.setNestedScrollingEnabled(false);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int topPadding = 0;
        if (data.hasInterval) {
            topPadding = UITools.dip2px(mContext, 10);
        } else {
            topPadding = 0;
        }
        // With hasInterval the list gets 10 dp of padding at top and bottom; without it, 8 dp at
        // the top and none at the bottom.
        int defaultTopPadding = UITools.dip2px(mContext, 8);
        myListView.setPadding(0, topPadding > 0 ? topPadding : defaultTopPadding, 0, topPadding);
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        List<ToutiaoBean> list = (List<ToutiaoBean>) data.object;
        // The adapter is created on the first bind only; later binds reuse it and hand the new
        // list to setNewData.
        if(myListView.getAdapter()==null) {
            myListView.setAdapter(new ToutiaoListAdapter(mContext, list, this));
        }else {
            ((ToutiaoListAdapter)myListView.getAdapter()).setNewData(list);
        }
    }

    @Override
    public void onItemClick(ToutiaoBean data) {
        // Type 1 routes to the entry's own URL, and types 2 and 3 go to the fixed NewsPic and
        // NewsVideo routes, all with the readNum and id bundle; any other type opens nothing.
        Bundle bundle = new Bundle();
        bundle.putString("readNum", String.valueOf(data.getPageView()));
        bundle.putInt("id", data.getId());
        //1:HTML页面
        if (data.getType() == 1) {
            new MDRouters.Builder().build(data.getUrl()).bind(bundle).create(mContext).go();
        }
        //2:图集页面
        else if (data.getType() == 2) {
            new MDRouters.Builder().build("NewsPic").bind(bundle).create(mContext).go();
        }
        //3:视频
        else if (data.getType() == 3) {
            new MDRouters.Builder().build("NewsVideo").bind(bundle).create(mContext).go();
        }
        // The click is recorded under tag homeAD with the entry id, whatever the type.
        Map<String, String> params = new HashMap<>();
        params.put("tag", "homeAD");
        params.put("name", "首页广告");
        params.put("value", String.valueOf(data.getId()));
        Statistics.getInstance().recordClickView(mContext, data.getUrl(), params);
    }
}
