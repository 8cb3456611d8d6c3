/*
 * Lays out a horizontal row of product images whose size comes from the screen width and the
 * subclass's getItemCount and getItemHeight. initViews fixes the row height and either wraps a new
 * LinearLayout in a HorizontalScrollView root or uses a LinearLayout root directly. Each fillData
 * adjusts the row for an optional top gap and trims surplus children. It then reuses or creates
 * one ImageView per product, wiring each to ClickListener, which opens the product link and
 * records a click statistic. setAutoSize, setImageRadius and setImagePadding take effect on later
 * binds, and the padding only on newly created views.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFloorStyleHolder extends BaseHolder<HomeStyleBean> {


    private LinearLayout mLinearLayout;

    //图片圆角弧度
    private int mImageRadius = 0;
    private int mImagePadding = 0;

    private boolean isAutoSize = false; //是否自适应图片大小

    /**
     * mWidth, mHeight, mLinearLayout and mContext have no initializers, so the values that
     * initViews assigns during the BaseHolder constructor survive.
     */
    private int mWidth;
    private int mHeight;

    private Context mContext;

    public BaseFloorStyleHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    @Override
    public void initViews(View view) {
        DisplayMetrics dm = (mContext = view.getContext()).getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        // Runs inside the BaseHolder constructor, so a subclass's getItemHeight sees its own
        // fields not yet initialized.
        mHeight = getItemHeight(mWidth);

        boolean isViewPager;
        // Any root that is not a HorizontalScrollView must be a LinearLayout, or the cast below
        // throws ClassCastException.
        if (isViewPager = view instanceof HorizontalScrollView) {
            mLinearLayout = new LinearLayout(mContext);
        } else {
            mLinearLayout = (LinearLayout) view;
        }
        mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(mWidth, mHeight));

        if (isViewPager) {
            ((HorizontalScrollView) view).addView(mLinearLayout);
            view.setHorizontalScrollBarEnabled(false);
        }
    }

    @Override
    public void fillData(HomeStyleBean data) {
        //处理尺寸
        int height = getItemHeight(mWidth);
        // Without auto size the height stays at the value from initViews; with it, getItemHeight
        // is asked again on every bind.
        if (isAutoSize && height != mHeight) {
            mHeight = height;
        }
        int paddingTop = data.hasInterval ? UITools.dip2px(mContext, 10) : 0;
        // Example: mHeight 300 and a 10dp gap at density 3 give 300 + 30 = 330; the top padding is
        // reapplied only when this total differs from the current height.
        int layoutHeight = mHeight + paddingTop;
        if (layoutHeight != mLinearLayout.getLayoutParams().height) {
            mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(mWidth, layoutHeight));
            mLinearLayout.setPadding(mLinearLayout.getPaddingLeft(), paddingTop, mLinearLayout.getPaddingRight(),
                    mLinearLayout.getPaddingBottom());
        }
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);

        List<CommonProductBean> products = (List<CommonProductBean>) data.object;
        // A null list leaves the existing children and their images untouched.
        if (products == null) {
            return;
        }
        int childViewCount = mLinearLayout.getChildCount();
        int itemCount = getItemCount();
        // Example: getItemCount 3 with 5 products binds 3; with -1 and 5 products, all 5 are
        // bound.
        int count = itemCount < products.size() ? itemCount : products.size();
        if (itemCount == -1) {
            count = products.size();
        }
        // Views past getItemCount() are removed; with -1, those past the product count.
        int keepCount = itemCount == -1 ? count : itemCount;
        if (childViewCount > keepCount) {
            // Removes from the end so the indexes still to visit stay valid; with a fixed count,
            // children between the product count and getItemCount are kept but not rebound.
            for (int i = childViewCount - 1; i >= keepCount; i--) {
                mLinearLayout.removeViewAt(i);
            }
        }
        for (int i = 0; i < count; i++) {
            CommonProductBean productBean = products.get(i);
            ImageView imageView;
            // i is always below keepCount, so a reused index still exists after trimming.
            if (i <= childViewCount - 1) {
                imageView = (ImageView) mLinearLayout.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                if (isAutoSize && lp.height != mHeight) {
                    lp.height = mHeight;
                    imageView.setLayoutParams(lp);
                }
            } else {
                imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundResource(R.drawable.bitmap_defualt_bg);
                imageView.setPadding(mImagePadding, 0, mImagePadding, 0);
                // With -1 each new view is as wide as getItemHeight(mWidth) and the row scrolls;
                // otherwise the width comes from getItemWidthAt, and the height matches the row.
                mLinearLayout.addView(imageView, new LinearLayout.LayoutParams(
                        getItemCount() == -1 ? getItemHeight(mWidth) : getItemWidthAt(mWidth, i),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setOnClickListener(new ClickListener(mContext, productBean));
            //设置图片
            AsynImageUtil.displayWithGif(productBean.getImagePath(), mImageRadius, imageView);
        }
    }

    /**
     * Returning -1 means one view per product instead of a fixed number.
     */
    public abstract int getItemCount(); //一屏显示元素的个数

    public abstract int getItemHeight(int width); // 元素的高度

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Integer division drops the remainder: 1080 px wide with no padding and 7 items gives 154
     * each, 2 px unused; getItemCount must not be 0 here.
     */
    public int getItemWidthAt(int width, int position) {
        int itemW = (width - mLinearLayout.getPaddingLeft() - mLinearLayout.getPaddingRight()) / getItemCount();
        return itemW;
    }

    public void setAutoSize(boolean autoSize) {
        isAutoSize = autoSize;
    }

    /**
     * Static, so it keeps no reference to a holder; BaseFloorStyleComplexHolder uses it too.
     */
    public static class ClickListener implements View.OnClickListener {

        private Context mContext;
        CommonProductBean commonProductBean;

        public ClickListener(Context context, CommonProductBean commonProductBean) {
            mContext = context;
            this.commonProductBean = commonProductBean;
        }

        @Override
        public void onClick(View v) {

            // A missing product or empty link does nothing, and no statistic is recorded.
            if (commonProductBean == null) {
                return;
            }
            if (Tools.isEmpty(commonProductBean.getLink())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("product_image", commonProductBean.getImagePath());
            bundle.putString("product_name", commonProductBean.getTitle());
            bundle.putString("product_price", commonProductBean.getPrice());

            Logs.Debug("link============================" + commonProductBean.getLink());
            // Only links containing the product-page prefix receive the bundle with image, name
            // and price; other links are routed with no extras.
            if (commonProductBean.getLink().contains("https://m.shop.example/product/")) {
                new MDRouters.Builder().build(commonProductBean.getLink())
                        .bind(bundle)
                        .create(mContext).go();
            } else {
                new MDRouters.Builder().build(commonProductBean.getLink())
                        .create(mContext).go();
            }

            // The click statistic is recorded after navigation starts, with the product id as its
            // value.
            Map<String, String> statisticsMap = new HashMap<>();
            statisticsMap.put("tag", "homeAD");
            statisticsMap.put("name", "首页广告");
            statisticsMap.put("value", String.valueOf(commonProductBean.getId()));
            Statistics.getInstance().recordClickView(mContext, commonProductBean.getLink(), statisticsMap);
        }
    }

    //设置图片圆角弧度
    public void setImageRadius(int imageRadius) {
        mImageRadius = imageRadius;
    }

    public void setImagePadding(int padding) {
        mImagePadding = padding;
    }
}
