/*
 * Binds a list of products to a fixed set of image slots that a subclass puts into mImgFoorViews
 * after this initViews has created the empty list. The BaseHolder constructor runs initViews
 * before this class's field initializers, so mImgFoorViews, mContext and mImageRadius have no
 * initializers, which would overwrite the values set there. fillData then pairs products and slots
 * by index.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFloorStyleComplexHolder extends BaseHolder<HomeStyleBean> {

    protected List<ImageView> mImgFoorViews;

    protected Context mContext;

    protected int mImageRadius;

    private boolean isFirstIn = true;

    public BaseFloorStyleComplexHolder(View view) {
        super(view);
    }

    @Override
    public void initViews(View view) {
        view.setBackgroundColor((mContext = view.getContext()).getResources().getColor(R.color.es_gr3));
        mImageRadius = 10;
        mImgFoorViews = new ArrayList<>();
    }

    @Override
    public void fillData(HomeStyleBean data) {
        List<CommonProductBean> products = (List<CommonProductBean>) data.object;
        // A null or empty list hides the whole item with setVisibility only, leaving its layout
        // params unchanged.
        if (products == null || products.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        }
        //背景色
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        itemView.setVisibility(View.VISIBLE);
        itemView.setPadding(itemView.getPaddingLeft(), data.hasInterval ? UITools.dip2px(mContext, 10) : 0
                , itemView.getPaddingRight(), itemView.getPaddingBottom());
        // Binds only as many pairs as both lists have: 5 products and 3 slots bind 3, and extra
        // slots keep whatever they showed before.
        int count = products.size() >= mImgFoorViews.size() ? mImgFoorViews.size() : products.size();
        for (int i = 0; i < count; i++) {
            CommonProductBean productBean = products.get(i);
            ImageView imageView = mImgFoorViews.get(i);
            // Only the first fillData of this holder passes the R.mipmap.default_log placeholder
            // to the image loader; later binds use the overload without it.
            if (isFirstIn)
                AsynImageUtil.displayWithGif(productBean.getImagePath(), mImageRadius, R.mipmap.default_log, imageView);
            else
                AsynImageUtil.displayWithGif(productBean.getImagePath(), mImageRadius, imageView);
            imageView.setOnClickListener(new BaseFloorStyleHolder.ClickListener(mContext, productBean));
        }
        isFirstIn = false;
    }
}
