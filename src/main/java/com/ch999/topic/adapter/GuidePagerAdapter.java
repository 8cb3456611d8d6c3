/*
 * Feeds a ViewPager one full-size, center-cropped image per guide step. Each page view is created
 * on demand in instantiateItem, given the step's img through AsynImageUtil, and taken out of the
 * container again in destroyItem. The returned view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.topic.model.ShopdetailData;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

/**
 * The pictures of the way into a store, one page per step.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<ShopdetailData.InGuideBean> mGuides;
    private final Context mContext;

    public GuidePagerAdapter(List<ShopdetailData.InGuideBean> guides, Context context) {
        mGuides = guides;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing, so the pager can be set up before
        // guide data arrives.
        return mGuides == null ? 0 : mGuides.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AsynImageUtil.display(mGuides.get(position).getImg(), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
