/*
 * Shows a floor of products in a two-column grid and opens a product's link when it is tapped.
 * fillData sets the top gap and background, then builds the grid adapter once and only refreshes
 * it after that. The adapter reports taps back to onItemClick, which records a click statistic and
 * routes to the link. It adds product details only when the link resolves to an in-app route.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.baseadapter.CommonProductListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.statistics.Statistics;
import com.github.mzule.activityrouter.router.Routers;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeProductHolder extends BaseHolder<HomeStyleBean> implements CommonProductListAdapter.OnItemClickListener{

    private Context mContext;
    private RecyclerView mGridView;
    private RelativeLayout relativeLayout;

    public HomeProductHolder(Context context) {
        super(View.inflate(context, R.layout.item_homestyle_product_list, null));
        mContext = context;
    }

    @Override
    public void initViews(View itemView) {
        relativeLayout = itemView.findViewById(R.id.relativeLayout);
        mGridView = itemView.findViewById(R.id.grid_view);
    }

    @Override
    public void fillData(HomeStyleBean data) {

        // hasInterval gives a 10 dp top gap, converted to pixels for this screen; otherwise the
        // top padding is reset to 0, so a reused view never keeps an old gap. Left, right and
        // bottom padding stay as they are.
        int paddingTop = data.hasInterval? UITools.dip2px(mContext, 10) : 0;
        relativeLayout.setPadding(relativeLayout.getPaddingLeft(), paddingTop, relativeLayout.getPaddingRight(), relativeLayout.getPaddingBottom());

        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);

        // Unchecked cast: the floor's object must be a list of CommonProductBean.
        List<CommonProductBean> list = (List<CommonProductBean>)data.object;
        // The adapter and layout manager are created only on the first fill; later fills hand the
        // new list to refresh on the same adapter.
        if (mGridView.getAdapter() == null) {
            mGridView.setLayoutManager(new GridLayoutManager(mContext, 2));
            CommonProductListAdapter mAdapter = new CommonProductListAdapter(mContext, list);
            mAdapter.setItemClickListener(this);
            mGridView.setAdapter(mAdapter);
        } else {
            CommonProductListAdapter adapter = (CommonProductListAdapter) mGridView.getAdapter();
            adapter.refresh(list);
        }
    }

    @Override
    public void onItemClick(CommonProductBean productBean) {
        // Tiles without a link do nothing, not even the click statistic.
        if(Tools.isEmpty(productBean.getLink())) {
            return;
        }

        Map<String,String> params=new HashMap<>();
        params.put("tag", "homeAD");
        params.put("name", "首页广告");
        params.put("value", String.valueOf(productBean.getId()));

        Statistics.getInstance().recordClickView(mContext, productBean.getLink(), params);

        Bundle bundle = new Bundle();
        if (Routers.resolve(mContext, productBean.getLink()) != null) {//能解析到路由的才传递商品信息
            bundle.putString("product_image", productBean.getImagePath());
            bundle.putString("product_name", productBean.getTitle());
            bundle.putString("product_price", productBean.getPrice());
        }
        // The bundle is sent even when it is empty, so a link that does not resolve still
        // navigates, just without the product details.
        new MDRouters.Builder().build(productBean.getLink()).bind(bundle).create(mContext).go();
    }
}
