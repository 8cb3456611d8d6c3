/*
 * Shows a partner block: the first bean of the bound list is a header (title, "more" text,
 * optional icon and link), and the rest are partner logos in a 3-column grid. The whole row is
 * hidden unless the list has at least 7 beans. Both the header's more area and each grid cell open
 * their bean's link through the router.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePartnersHolder extends BaseHolder<HomeStyleBean> {
    private ViewGroup mLLMore;

    private TextView mTvTitle;
    private TextView mTvMore;
    private ImageView mIvMore;
    private RecyclerView mRvPartners;
    private PartnerAdapter mAdapter;

    private Context mContext;

    public HomePartnersHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews(View view) {
        mContext=view.getContext();
        mTvTitle=view.findViewById(R.id.tv_partner_title);
        mLLMore=view.findViewById(R.id.ll_partner_more);
        mTvMore=view.findViewById(R.id.tv_partner_more);
        mIvMore=view.findViewById(R.id.iv_partner_more);
        mRvPartners=view.findViewById(R.id.rv_partner_list);

        mAdapter=new PartnerAdapter(R.layout.item_home_partner_img,new ArrayList<>());
        mRvPartners.setLayoutManager(new GridLayoutManager(mContext,3));
        mRvPartners.setAdapter(mAdapter);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int padding=0;
        if(data.hasInterval){
            padding= UITools.dip2px(mContext,10);
        }
        itemView.setPadding(itemView.getPaddingLeft(),padding,itemView.getPaddingRight(),itemView.getPaddingBottom());
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor);
        List<CommonProductBean> list= (List<CommonProductBean>) data.object;
        // With 7 beans, the header takes one and 6 partners fill two full grid rows; with fewer
        // than 7 the row is hidden and nothing else is bound.
        if(list == null || list.size()<7) {
            setVisibility(View.GONE);
            return;
        }else{
            setVisibility(View.VISIBLE);
        }
        CommonProductBean title=list.get(0);
        mTvTitle.setText(title.getTitle());
        mTvMore.setText(title.getDescription());
        // The icon is hidden when there is no image path; the image load still runs either way.
        mIvMore.setVisibility(Tools.isEmpty(title.getImagePath())?View.GONE:View.VISIBLE);
        AsynImageUtil.displayWithGif(title.getImagePath(),mIvMore);
        // The listener is set again on every bind and captures the current header bean.
        mLLMore.setOnClickListener(v -> {
            new MDRouters.Builder().build(title.getLink()).create(mContext).go();
        });
        List<CommonProductBean> partners=new ArrayList<>();
        if(list.size()>1) {
            // subList is a view over the bound list, not a copy; because of the size check above,
            // it always holds at least 6 partners here.
            partners= list.subList(1, list.size());
        }
        mAdapter.setNewData(partners);
    }

    /**
     * An inner (non-static) class, so it can use the holder's mContext for routing.
     */
    public class PartnerAdapter extends BaseQuickAdapter<CommonProductBean, BaseViewHolder>{

        public PartnerAdapter(int layoutResId, List<CommonProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonProductBean item) {
            AsynImageUtil.displayWithGif(item.getImagePath(),(ImageView)helper.getView(R.id.iv_partner_avatar));
            // Each cell's listener is reset on every convert, so a recycled cell opens the link of
            // the item it now shows.
            helper.itemView.setOnClickListener(v -> {
                new MDRouters.Builder().build(item.getLink()).create(mContext).go();
            });
        }
    }
}
