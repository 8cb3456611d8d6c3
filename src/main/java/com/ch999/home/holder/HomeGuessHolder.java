/*
 * Binds a home-page floor of product tiles: initViews collects every child of the two row
 * containers ll_top and ll_bottom into one ordered list, and fillData copies the floor's product
 * list onto those tiles by position. A floor with no object collapses to zero size but stays in
 * the list. Each tile keeps its link as a view tag and gets a click listener holding its product,
 * so a tap opens the link and records a click statistic.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeGuessHolder extends BaseHolder<HomeStyleBean> {


    private Context mContext;
    private List<CommonProductBean> list;
    private LinearLayout mLinearLayout;

    /**
     * Tile views in fill order, top row children first and then bottom row children, so index i
     * here receives product i.
     */
    private List<View> mItemViews;


    public HomeGuessHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }


    @Override
    public void initViews(View convertView) {
        mLinearLayout = (LinearLayout) convertView;
        mItemViews = new ArrayList<>();
        fillViews((LinearLayout) convertView.findViewById(R.id.ll_top));
        fillViews((LinearLayout) convertView.findViewById(R.id.ll_bottom));
    }

    @Override
    public void fillData(HomeStyleBean homeGuessBeanBean) {
        int paddingTop = 0;
        if (homeGuessBeanBean.hasInterval) {
            paddingTop = UITools.dip2px(mContext, 10);
        }
        // Padding is set only when it differs from the current top padding, so an unchanged value
        // is not applied again on rebind.
        if (mLinearLayout.getPaddingTop() != paddingTop)
            mLinearLayout.setPadding(0, paddingTop, 0, 0);
        setHomeFloorBg(homeGuessBeanBean.backgroundPicture, homeGuessBeanBean.backgroundColor);
        if (homeGuessBeanBean.object == null) {
            // Zero-by-zero list layout params hide the floor while keeping the holder in the list;
            // the else branch restores full width and content height in case an earlier bind
            // collapsed this holder.
            mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        } else {
            mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            list = (List<CommonProductBean>) homeGuessBeanBean.object;
            for (int i = 0; i < mItemViews.size(); i++) {
                View mItemView = mItemViews.get(i);
                // Only tiles that have a matching product are bound; with 6 tiles and 4 products,
                // tiles 4 and 5 are left as they were.
                if (i <= list.size() - 1) {
                    CommonProductBean data = list.get(i);
                    // The link is stored under the iv_cover id as a tag key, and onClick reads it
                    // back from this tag rather than from the bean.
                    mItemView.setTag(R.id.iv_cover, data.getLink());
                    TextView mTitle = (TextView) mItemView.findViewById(R.id.tv_title);
                    TextView mDesc = (TextView) mItemView.findViewById(R.id.tv_desc);
                    ImageView mCover = (ImageView) mItemView.findViewById(R.id.iv_cover);
                    mTitle.setText(data.getTitle());
                    mDesc.setText(data.getSellingPoint());
                    AsynImageUtil.displayWithGif(data.getImagePath(), mCover);
                    mItemView.setOnClickListener(new GuessClickListener(data));
                }
            }
        }
    }

    private void fillViews(LinearLayout ll_top) {
        for (int i = 0; i < ll_top.getChildCount(); i++) {
            View childAt = ll_top.getChildAt(i);
            mItemViews.add(childAt);
        }
    }

    private class GuessClickListener implements View.OnClickListener {

        CommonProductBean bean;

        public GuessClickListener(CommonProductBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Navigation and the statistic happen only when the tag holds a non-empty link; the
            // statistic sends the bean's id as the value and the bean's link as the viewed target.
            if (v.getTag(R.id.iv_cover) != null) {
                String mLink = (String) v.getTag(R.id.iv_cover);
                if (!Tools.isEmpty(mLink)) {
                    new MDRouters.Builder().build(mLink).create(mContext).go();
                    Map<String, String> keyValueMap = new HashMap<>();
                    keyValueMap.put("tag", "homeAD");
                    keyValueMap.put("name", "首页广告");
                    keyValueMap.put("value", String.valueOf(bean.getId()));
                    Statistics.getInstance().recordClickView(mContext, bean.getLink(), keyValueMap);
                }
            }
        }
    }

}
