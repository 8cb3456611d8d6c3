/*
 * Shows a paged banner of news items that loops endlessly when there are two or more items. Each
 * page loads its item's picture and, when tapped, routes by the item's type and logs a click
 * event. The constructor and refresh both rebuild mImgList from the data, and only that list's
 * size drives getCount. instantiateItem builds a fresh ImageView for each page and maps the
 * pager's index back onto mData by modulo. mData and mImgList must stay the same length, so pass
 * new data through refresh rather than changing the list in place.
 */
package com.ch999.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ch999.home.R;
import com.ch999.home.model.bean.ToutiaoBean;
import com.ch999.statistics.Statistics;
import com.jakewharton.rxbinding.view.RxView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ToutiaoAdvPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ToutiaoBean> mData;
    /**
     * Holds one preloaded ImageView per item, but only its size is read, in getCount and
     * instantiateItem; it is null when the data is empty.
     */
    private List<ImageView> mImgList = new ArrayList<>();
    public ToutiaoAdvPagerAdapter(Context context, List<ToutiaoBean> data) {
        mContext = context;
        mData = data;
        mImgList = getImageViewList(mData);
    }

    /**
     * 把图片集合变成View集合返回
     */
    public List<ImageView> getImageViewList(List<ToutiaoBean> imgList) {
        // An empty list yields null rather than an empty list, and getCount turns that null into
        // zero pages.
        if (imgList.isEmpty()) {
            return null;
        }
        List<ImageView> imgViewList = new ArrayList();  //图片列表

        for (ToutiaoBean toutiaoBean : imgList) {
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //加载背景图片
            AsynImageUtil.display(toutiaoBean.getPicture(),iv,R.mipmap.default_log);
            imgViewList.add(iv);
        }
        return imgViewList;
    }

    @Override
    public int getCount() {
        if (mImgList == null) {
            return 0;
        }
        if(mImgList.size()==1){
            return mImgList.size();
        }
        // With two or more items the pager reports Integer.MAX_VALUE pages so it can be swiped
        // indefinitely; instantiateItem folds each index back into range.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        ImageView iv = new ImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //避免整数范围内越界
        int position = index % mImgList.size();
        AsynImageUtil.display(mData.get(position).getPicture(),iv,R.mipmap.default_log);
        ViewGroup viewGroup = (ViewGroup) iv.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(iv);
        }
        container.addView(iv);
        // throttleFirst passes the first click and drops any further clicks for two seconds, so a
        // quick double tap opens only one page.
        RxView.clicks(iv).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Bundle bundle = new Bundle();
                bundle.putString("readNum",String.valueOf(mData.get(position).getPageView()));
                bundle.putInt("id",mData.get(position).getId());
                // Type 1 routes to the item's own URL and returns without logging when that URL is
                // empty. Types 2 and 3 open the picture and video news screens with the same
                // bundle. Any other type navigates nowhere but is still logged.
                if(mData.get(position).getType()==1){
                    if(Tools.isEmpty(mData.get(position).getUrl())){
                        return;
                    }else{
                        new MDRouters.Builder().build(mData.get(position).getUrl()).bind(bundle).create(mContext).go();
                    }
                }else if(mData.get(position).getType()==2){
                    new MDRouters.Builder().build("NewsPic").bind(bundle).create(mContext).go();
                }else if(mData.get(position).getType()==3){
                    new MDRouters.Builder().build("NewsVideo").bind(bundle).create(mContext).go();
                }
                Map<String, String> map = new HashMap<>(3);
                map.put("tag", "homeAD");
                map.put("name", "首页广告");
                map.put("value", String.valueOf(mData.get(position).getId()));
                Statistics.getInstance().recordClickView(mContext, mData.get(position).getUrl(), map);

            }
        });
        return iv;
    }

    /**
     * Removes the page from the container when the pager releases it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 刷新轮播图
     */
    public void refresh(List<ToutiaoBean> data) {
        mData = data;
        mImgList = getImageViewList(mData);
        // Both fields are replaced before notifyDataSetChanged, so getCount already reflects the
        // new item count when the pager asks for it.
        notifyDataSetChanged();
    }
}
