/*
 * Lays out a home-page item whose height is half the screen width and fills it with only a top gap
 * and the floor background. The image and title views found in initViews are never set by
 * fillData.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.HomeStyleBean;

public class HomeToutiaoBigImageHolder extends BaseHolder<HomeStyleBean> {
    private ImageView iv;
    private TextView mTvTitle;
    private Context mContext;
    private View mRootView;

    public HomeToutiaoBigImageHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Height is half the width, e.g. 1080 px wide gives 540 px; the width matches the parent.
        int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int height = width/2;
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,height));
    }

    @Override
    public void initViews(View rootView) {
        iv = rootView.findViewById(R.id.iv);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mRootView = rootView.findViewById(R.id.v_root);
    }

    @Override
    public void fillData(HomeStyleBean data) {
        int topPadding = 0;
        if (data.hasInterval) {
            topPadding = UITools.dip2px(mContext,10);
        } else {
            topPadding = 0;
        }
        // Only the top padding varies, 10 dp with hasInterval and 0 otherwise; the left, right and
        // bottom padding are always set to 0.
        mRootView.setPadding(0,topPadding,0,0);
        setHomeFloorBg(data.backgroundPicture, data.backgroundColor, R.color.transparent);
    }
}
