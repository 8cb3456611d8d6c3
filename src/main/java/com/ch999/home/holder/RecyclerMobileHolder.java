/*
 * Binds the recyclable-phone floor: it shows the first RecyclerMobileBean's image, model name and
 * price, and makes the whole row open its link. A missing or empty list collapses the row to
 * height 0.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.RecyclerMobileBean;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

/**
 * 您的手机检测到可回收
 */
public class RecyclerMobileHolder extends BaseHolder<HomeStyleBean> {
    private final Context mContext;

    public RecyclerMobileHolder(Context mContext, View itemView, HomeStyleListAdapter adapter) {
        super(itemView);
        this.mContext = mContext;
        setAdapter(adapter);

    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void fillData(HomeStyleBean data) {
        // Top padding is 10dp when the floor asks for a gap above it, otherwise 0.
        int homeIntervalHeigth = data.hasInterval ? UITools.dip2px(mContext,10):0;
        getmRootView().setPadding(getmRootView().getPaddingLeft(),homeIntervalHeigth,getmRootView().getPaddingRight(),getmRootView().getPaddingBottom());

        // The payload is cast to a list of RecyclerMobileBean; a null or empty list collapses the
        // row below.
        List<RecyclerMobileBean> recyclerMobileBeanList = (List<RecyclerMobileBean>) data.object;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        // Collapsing returns before the image, texts and click listener are set.
        if (recyclerMobileBeanList == null||recyclerMobileBeanList.size()<1){
            params.height=0;
            itemView.setLayoutParams(params);
            return;
        }
        // Restoring WRAP_CONTENT matters because a recycled row may have been collapsed to 0 by an
        // earlier empty bind.
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
        // Only the first entry is shown.
        final RecyclerMobileBean recyclerMobileBean = recyclerMobileBeanList.get(0);
        ImageView imgContentUrl = getView(R.id.img_content_url);
        AsynImageUtil.displayWithGif(recyclerMobileBean.getImg(),imgContentUrl);
        setText(R.id.recycler_tv_label,"检测到");
        setText(R.id.tv_content_label,"本机型号："+recyclerMobileBean.getProductName());
        // The price is shown as given after a ¥ sign, with no formatting.
        setText(R.id.tv_content_money,"¥"+recyclerMobileBean.getPrice());
        itemView.setOnClickListener(v -> {
            // A link that Tools.isEmpty rejects makes the tap a no-op; otherwise MDRouters opens
            // it.
            if (Tools.isEmpty(recyclerMobileBean.getLink())){
                return;
            }
            MDRouters.Builder builder = new MDRouters.Builder();
            builder.build(recyclerMobileBean.getLink()).create(mContext).go();
        });
    }
}
