/*
 * Pages through a finite list of product images, one ImageView per product. Tapping a page opens
 * the product's link with its image, name and price. Each page starts as a padded placeholder and
 * switches to a full-bleed image once loading succeeds. refresh swaps the data, and because
 * getItemPosition returns POSITION_NONE, the pager then rebuilds every page.
 */
package com.ch999.home.adapter.baseadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.statistics.Statistics;
import com.jakewharton.rxbinding.view.RxView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CommonImagesPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<CommonProductBean> mData;

    public CommonImagesPagerAdapter(Context context, List<CommonProductBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages; unlike the news banner, this pager does not loop.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CommonProductBean bean = mData.get(position);
        final ImageView iv = new ImageView(mContext);
        // The placeholder is the default logo, centred with 16dp of padding on every side.
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setImageResource(R.mipmap.default_log);
        int px = UITools.dip2px(mContext, 16);
        iv.setPadding(px, px, px, px);
        AsynImageUtil.display(bean.getImagePath(), iv, new AsynImageUtil.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setPadding(0, 0, 0, 0);
            }
        });

        container.addView(iv);
        // Clicks that come within two seconds of an accepted click are dropped.
        RxView.clicks(iv).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Bundle bundle = new Bundle();
                        bundle.putString("product_image", bean.getImagePath());
                        bundle.putString("product_name", bean.getTitle());
                        bundle.putString("product_price", bean.getPrice());
                        // An empty link ends the handler before navigation, so no click is logged
                        // either.
                        if (Tools.isEmpty(bean.getLink())) {
                            return;
                        }
                        new MDRouters.Builder().build(bean.getLink()).bind(bundle).create(mContext).go();

                        Map<String, String> map = new HashMap<>(3);
                        map.put("tag", "homeAD");
                        map.put("name", "首页广告");
                        map.put("value", String.valueOf(bean.getId()));
                        Statistics.getInstance().recordClickView(mContext, bean.getLink(), map);
                    }
                });
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 刷新轮播图
     */
    public void refresh(List<CommonProductBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager destroy and recreate every existing page after notifyDataSetChanged, so
        // pages built from the old list are replaced.
        return POSITION_NONE;
    }
}
