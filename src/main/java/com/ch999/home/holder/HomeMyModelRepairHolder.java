/*
 * Shows a repair floor for the user's device model, with a title, the model name as subtitle and a
 * horizontal list of fault entries fed through MyModelRepairAdapter. initViews creates the adapter
 * over an empty list and attaches it once. Each fillData call hands the adapter the floor's faults
 * and paints them with background colours taken in turn from a colour list. It also uses the first
 * entry of that list as the more button, and floors without any fault collapse to zero size.
 */
package com.ch999.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.home.R;
import com.ch999.home.adapter.MyModelRepairAdapter;
import com.ch999.home.holder.base.BaseHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeMyModelRepairBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.ArrayList;
import java.util.List;

public class HomeMyModelRepairHolder extends BaseHolder<HomeStyleBean> {


    private Context mContext;

    private LinearLayout mLinearLayout;
    private MyModelRepairAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mBtnMore;
    private LinearLayout mLLBtnMore;
    private ImageView mIvMore;


    public HomeMyModelRepairHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void initViews(View convertView) {
        mLinearLayout = (LinearLayout) convertView;
        // The context is captured here, and fillData uses it for padding and navigation, so
        // fillData depends on initViews having run first.
        mContext = convertView.getContext();
        mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
        mLLBtnMore = (LinearLayout) convertView.findViewById(R.id.ll_btn_more);
        mBtnMore = (TextView) convertView.findViewById(R.id.btn_more_link);
        mIvMore = (ImageView) convertView.findViewById(R.id.iv_btn_more);
        mRecyclerView = (RecyclerView) convertView.findViewById(R.id.recycler_view);
        List<CommonProductBean> mList = new ArrayList<>();
        mAdapter = new MyModelRepairAdapter(mContext, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void fillData(HomeStyleBean homeMyModelRepairBean) {
        // Despite its name, this value is applied as top padding: 10dp when the floor has an
        // interval and 0 otherwise.
        int bottomPadding = 0;
        if (homeMyModelRepairBean.hasInterval) {
            bottomPadding = UITools.dip2px(mContext, 10);
        }
        if (mLinearLayout.getPaddingTop() != bottomPadding)
            mLinearLayout.setPadding(mLinearLayout.getPaddingLeft(), bottomPadding, mLinearLayout.getPaddingRight(), mLinearLayout.getPaddingBottom());
        setHomeFloorBg(homeMyModelRepairBean.backgroundPicture, homeMyModelRepairBean.backgroundColor);
        HomeMyModelRepairBean data = (HomeMyModelRepairBean) homeMyModelRepairBean.object;
        // Null data, null faults or an empty fault list all collapse the floor with zero-size
        // params and skip the rest of the bind.
        if (data == null || data.getFault() == null || data.getFault().size() == 0) {
            mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            return;
        }
        mLinearLayout.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mTvTitle.setText(homeMyModelRepairBean.title);
        mTvSubTitle.setText(data.getModelName());
        mAdapter.setNewData(data.getFault());
        // A missing colour list is treated as empty, which leaves the fault colours untouched and
        // hides the more button.
        List<CommonProductBean> myBgList = data.getMyBgList() == null ? new ArrayList<>() : data.getMyBgList();
        List<CommonProductBean> faults = data.getFault();
        // 背景色按顺序循环分配给各故障项
        if (myBgList.size() > 0 && faults.size() > 0) {
            // j wraps back to 0 when it passes the end of the colour list, so with 5 faults and 2
            // colours the faults get colours 0, 1, 0, 1, 0.
            for (int i = 0, j = 0; i < faults.size(); i++, j++) {
                if (j >= myBgList.size()) {
                    j = 0;
                }
                faults.get(i).setBgColor(myBgList.get(j).getBgColor());
            }
        }
        // The first colour-list entry also supplies the more button's text and link; with no entry
        // the button is hidden and the method ends.
        final CommonProductBean moreBean = myBgList.size() > 0 ? data.getMyBgList().get(0) : null;
        if (moreBean == null) {
            mLLBtnMore.setVisibility(View.GONE);
            return;
        }
        mLLBtnMore.setVisibility(View.VISIBLE);
        mBtnMore.setText(moreBean.getTitle());
        mLLBtnMore.setOnClickListener(view -> {
            if (moreBean != null)
                new MDRouters.Builder().build(moreBean.getLink()).create(mContext).go();
        });
    }
}
