/*
 * Shows an auto-playing image banner sized from the screen width. The constructor picks height and
 * width ratios by style type, sizes the item view to full screen width and the derived height, and
 * stores the banner width. fillData casts the bound object to a list of CommonProductBean and
 * gives the banner a fresh ImageAdapter and indicator. The banner autoplays only with at least two
 * images. A click opens the item's link and records a click statistic.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeScrollableAdvHolder extends BaseHolder<HomeStyleBean> {
    private Context mContext;
    private Banner bgaBanner;
    private int mBannerWidth;
    private View mRootView;

    public HomeScrollableAdvHolder(View itemView, int type) {
        super(itemView);
        mContext = itemView.getContext();
        double h;
        double w;
        // Example on a 1080 px screen: the new style gives a height of 1080 × 0.37333 ≈ 403 px and
        // a banner width of 1080 × 0.94667 ≈ 1022 px. The other style gives 514 px and 999 px.
        if(type == HomeStyleBean.STYLE_SCROLLABLE_ADVS_NEW){
            // 首页中部的横向广告宽高比，这里把做的图片对应的尺寸写上去，高是图片的高/图片的宽，w是开发自己估算的， 整个宽乘以这个系数
            // 比如 上面本来设计的横向图片 750*280，这里高度就是 280/750
            h = 0.37333;
            w = 0.94667;
        }else{
            h = 0.4764;
            w = 0.9253;
        }
        int getScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // 根据拿到的屏幕宽，乘以计算的高度和宽度，算出广告屏幕占用高度宽度
        int bannerHeight = (int) (getScreenWidth * h);//计算广告高度
        // The item view takes the full screen width and the derived height, set as
        // AbsListView.LayoutParams.
        itemView.setLayoutParams(new AbsListView.LayoutParams(getScreenWidth, bannerHeight));
        mBannerWidth = (int) (getScreenWidth * w);
        // mRootView is assigned in initViews, so v_root is resized here only if that assignment
        // has already happened.
        if (mRootView != null) {
            // banner这个容器的宽度因为有个缩放比例，可以按照比例拿到
            int bannerRootViewHeight = bannerHeight;
            ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
            lp.width = mBannerWidth;
            lp.height = bannerRootViewHeight;
            mRootView.setLayoutParams(lp);
        }

    }

    @Override
    public void initViews(View view) {
        bgaBanner = view.findViewById(R.id.banner);
        mRootView = view.findViewById(R.id.v_root);

    }

    @Override
    public void fillData(HomeStyleBean data) {
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor, 0);
        int padding = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        View view = getmRootView();
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
        List<CommonProductBean> bannerList = (List<CommonProductBean>) data.object;
        // A new adapter is created on every bind, replacing the earlier banner data.
        bgaBanner.setAdapter(new HomeScrollableAdvHolder.ImageAdapter(bannerList));
        bgaBanner.setIndicator(new RectangleIndicator(mContext));
        // A single image does not autoplay; stop also halts playback left running by an earlier
        // bind that had more images.
        if(bannerList.size()>1){
            bgaBanner.start();
        }else {
            bgaBanner.stop();
        }
        bgaBanner.setOnBannerListener((item, position) -> {
            CommonProductBean bannerModel = (CommonProductBean)item;
            Bundle b = new Bundle();
            // Items with an empty link ignore the click and record no statistic.
            if(Tools.isEmpty(bannerModel.getLink())){
                return;
            }
            new MDRouters.Builder().build(bannerModel.getLink()).bind(b).create(mContext).go();
            // The statistic tags the click as a home-page ad, with the banner id as its value and
            // the link as its target.
            Map<String , String> map = new HashMap<>();
            map.put("tag","homeAD");
            map.put("name","首页广告");
            map.put("value",String.valueOf(bannerModel.getId()));
            Statistics.getInstance().recordClickView(mContext,bannerModel.getLink(), map);
        });
    }

    public class ImageAdapter extends BannerAdapter<CommonProductBean, ImageAdapter.BannerViewHolder> {
        public ImageAdapter(List<CommonProductBean> mDatas) {
            super(mDatas);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }
        }

        @Override
        public HomeScrollableAdvHolder.ImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            // FIT_XY stretches each image to the banner's bounds without keeping its aspect ratio,
            // which is why the constructor sizes the banner from the image ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return new HomeScrollableAdvHolder.ImageAdapter.BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(HomeScrollableAdvHolder.ImageAdapter.BannerViewHolder holder, CommonProductBean data, int position, int size) {
            AsynImageUtil.displayWithGif(data.getImagePath(), holder.imageView, R.drawable.bitmap_defualt_bg);
        }
    }
}
