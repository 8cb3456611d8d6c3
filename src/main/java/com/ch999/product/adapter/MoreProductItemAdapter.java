/*
 * Splits a flat list of recommended products into pager pages of six, each a three-column grid
 * RecyclerView with its own MoreProductGridAdapter. setItemList must be called before the pager
 * asks for getCount or instantiateItem, because both read the list directly. Each page view is
 * returned as its own key, which matches the identity check in isViewFromObject.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.commonUI.UITools;
import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreProductItemAdapter extends PagerAdapter {

    private Context context;
    private List<ProCityDetailEntity.RecommendBean.ListBeanX> totalItemList;

    public MoreProductItemAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        // Rounds up, so a partly filled last page still counts: 7 items give 7/6 ≈ 1.17, so 2
        // pages; 0 items give 0 pages.
        double pageCount = totalItemList.size()*1.0 / 6;
        return (int) Math.ceil(pageCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pagePosition) {
        ArrayList<ProCityDetailEntity.RecommendBean.ListBeanX> itemList = new ArrayList<>();
        // The loop stops at totalCount, so the last page can be short: with 8 items, page 1 takes
        // only indices 6 and 7.
        int totalCount = totalItemList.size();
        // six items per page
        for(int i = 6* pagePosition; i < 6+6*pagePosition && i < totalCount; i ++){
            itemList.add(totalItemList.get(i));
        }

        RecyclerView sv = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.stub_product_detail_list,container,false);
        int commonPadding = UITools.dip2px(context,10);
        // Padding is 10 dp on the left and bottom and 6 dp on the top and right.
        sv.setPadding(commonPadding,UITools.dip2px(context,6),UITools.dip2px(context,6),commonPadding);
        MyUtil.enableRecyclerViewNestedScrolling(sv);
        sv.setLayoutManager(new GridLayoutManager(context,3,GridLayoutManager.VERTICAL,false));

        MoreProductGridAdapter adapter = new MoreProductGridAdapter(context);
        sv.setAdapter(adapter);
        adapter.setData(itemList);
        container.addView(sv);
        return sv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Keeps the passed list itself, not a copy, and returns this so the call can be chained after
     * the constructor.
     */
    MoreProductItemAdapter setItemList(List<ProCityDetailEntity.RecommendBean.ListBeanX> totalItemList) {
        this.totalItemList = totalItemList;
        return this;
    }
}
