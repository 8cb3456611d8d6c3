/*
 * Splits the recommended fittings into pages of six, and shows each page as a 3-column grid
 * RecyclerView with its own MoreProductGridAdapter. The page view itself is returned as the key
 * object. isViewFromObject therefore compares by identity, and destroyItem removes that same view
 * from the container.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.product.R;
import com.ch999.product.data.ProCityDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendFittingsPageAdapter extends PagerAdapter {


    private List<ProCityDetailEntity.RecommendBean.ListBeanX> mFittingBean = new ArrayList<>();
    private Context mContext;


    public RecommendFittingsPageAdapter(Context context, List<ProCityDetailEntity.RecommendBean.ListBeanX> fittingBeans) {
        mContext = context;
        mFittingBean = fittingBeans;

    }

    @Override
    public int getCount() {
        // The page count rounds up: 13 fittings give ceil(2.17), which is 3 pages, and an empty
        // list gives 0.
        return (int) Math.ceil(mFittingBean.size() / 6.0);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        //创建页卡
        RecyclerView rv = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.stub_product_detail_list, viewGroup, false);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        MoreProductGridAdapter adapter = new MoreProductGridAdapter(mContext);
        rv.setAdapter(adapter);
        List<ProCityDetailEntity.RecommendBean.ListBeanX> beanList = new ArrayList<>();
        // 每页显示6个，页码从0开始
        for (int i = position * 6; i < (position + 1) * 6; i++) {

            if (i < mFittingBean.size()) {
                beanList.add(mFittingBean.get(i));
            }

        }
        // The cast relies on beanList being created as an ArrayList just above.
        adapter.setData((ArrayList<ProCityDetailEntity.RecommendBean.ListBeanX>) beanList);
        viewGroup.addView(rv);
        return rv;
    }
}
