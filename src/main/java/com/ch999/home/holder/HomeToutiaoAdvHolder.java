/*
 * Shows a home-page floor as an image banner of ToutiaoBean items that scrolls on its own when it
 * has more than one item. The constructor sizes the item from the screen width, and initViews
 * finds the root and Banner views. fillData pads the root, sets the floor background, installs a
 * fresh ImageAdapter and indicator, and attaches a click listener. That listener routes to a page
 * by the item's type and records the click with Statistics.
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
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.ToutiaoBean;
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

public class HomeToutiaoAdvHolder extends BaseHolder<HomeStyleBean> {
    private Banner mViewPager;
    private View mRootView;
    private Context mContext;
    private int mBannerWidth;

    public HomeToutiaoAdvHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // On a 1080 px screen the item becomes 1080 × 403 px and the banner width 1022 px.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = (int) (width * 0.37333);
        itemView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        mBannerWidth = (int) (width * 0.94667);
        if(mRootView!=null){
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.width = mBannerWidth;
            layoutParams.height = height;
            mRootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initViews(View rootView) {
        mRootView = rootView.findViewById(R.id.v_root);
        mViewPager = rootView.findViewById(R.id.banner);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int topPadding = 0;
        // 10 dp top padding when hasInterval is set, 0 otherwise, so a reused view drops padding
        // from an earlier bind.
        if (data.hasInterval) {
            topPadding = UITools.dip2px(mContext, 10);
        } else {
            topPadding = 0;
        }
        mRootView.setPadding(mRootView.getPaddingLeft(), topPadding, mRootView.getPaddingRight(), mRootView.getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        // data.object is cast unchecked to a list, and a null list throws on size(); with a single
        // item auto-play is stopped so the banner stays still.
        List<ToutiaoBean> list = (List<ToutiaoBean>) data.object;
        mViewPager.setAdapter(new ImageAdapter(list));
        mViewPager.setIndicator(new RectangleIndicator(mContext));
        if (list.size() > 1) {
            mViewPager.start();
        } else {
            mViewPager.stop();
        }
        // An item without a URL returns at once, so it neither navigates nor records a click.
        mViewPager.setOnBannerListener((item, position) -> {
            ToutiaoBean toutiaoBean = (ToutiaoBean) item;
            Bundle bundle = new Bundle();
            if (Tools.isEmpty(toutiaoBean.getUrl())) {
                return;
            }
            // The bundle passes the page-view count as the string readNum, plus the item id, to
            // whichever page opens.
            bundle.putString("readNum", String.valueOf(toutiaoBean.getPageView()));
            bundle.putInt("id", toutiaoBean.getId());
            //1:HTML页面
            if (toutiaoBean.getType() == 1) {
                if (Tools.isEmpty(toutiaoBean.getUrl())) {
                    return;
                }
                new MDRouters.Builder().build(toutiaoBean.getUrl()).bind(bundle).create(mContext).go();
            }
            //2:图集页面
            else if (toutiaoBean.getType() == 2) {
                new MDRouters.Builder().build("NewsPic").bind(bundle).create(mContext).go();
            }
            //3:视频
            else if (toutiaoBean.getType() == 3) {
                new MDRouters.Builder().build("NewsVideo").bind(bundle).create(mContext).go();
            }
            // A type other than 1, 2 or 3 opens nothing, but the click is still recorded under tag
            // homeAD with the item id as value.
            Map<String, String> params = new HashMap<>();
            params.put("tag", "homeAD");
            params.put("name", "首页广告");
            params.put("value", String.valueOf(toutiaoBean.getId()));
            Statistics.getInstance().recordClickView(mContext, toutiaoBean.getUrl(), params);
        });
    }

    /**
     * Supplies the banner pages, with one full-size ImageView per page showing a ToutiaoBean's
     * picture.
     */
    public class ImageAdapter extends BannerAdapter<ToutiaoBean, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<ToutiaoBean> datas) {
            super(datas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView .setLayoutParams(params);
            // FIT_XY stretches each picture to fill the page whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BannerViewHolder bannerViewHolder = new BannerViewHolder(imageView);
            return bannerViewHolder;
        }

        @Override
        public void onBindView(BannerViewHolder holder, ToutiaoBean data, int position, int size) {
            // Loads the item's picture through AsynImageUtil.displayWithGif, with
            // bitmap_defualt_bg as the default drawable.
            AsynImageUtil.displayWithGif(data.getPicture(), holder.imageView, R.drawable.bitmap_defualt_bg);
        }

        /**
         * Keeps the page's ImageView so onBindView can reach it without a lookup.
         */
        class BannerViewHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            public BannerViewHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

}
