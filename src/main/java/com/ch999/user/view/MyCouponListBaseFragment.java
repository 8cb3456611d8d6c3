/*
 * Shared base for the coupon pages that loads each page's data lazily, only once, the first time
 * the page is both attached to a created activity and visible. onActivityCreated and
 * setUserVisibleHint each check both flags, so whichever happens last calls requestData, and
 * isFirstIn blocks any later lazy call. The base also gives subclasses addCouponSuc to reload
 * after a code is added, and a helper that builds a row of bottom links. Every contract callback
 * has an empty default, so each page overrides only the ones it uses.
 */
package com.ch999.user.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.aacBase.BaseAACFragment;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.contract.MyCouponContract;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.viewmodel.MyCouponViewModel;
import com.gardevex.mylib.Routers.MDRouters;

import java.util.List;

public abstract class MyCouponListBaseFragment extends BaseAACFragment<MyCouponViewModel> implements MyCouponContract {

    /**
     * Cleared when the first lazy load starts, so later visibility changes do not reload the page.
     */
    protected boolean isFirstIn = true;
    protected boolean isVisibleToUser = false;
    protected boolean isActivityCreated = false;


    @Override
    public Class<MyCouponViewModel> getViewModelClass() {
        return MyCouponViewModel.class;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView runs here, before onActivityCreated calls setUp, so setUp can use the bound
        // views.
        findView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUp();
        // Set only after setUp, so a visibility callback cannot call requestData before setup has
        // finished.
        this.isActivityCreated = true;
        if (this.isFirstIn && this.isVisibleToUser) {
            this.isFirstIn = false;
            requestData();
        }
    }

    /**
     * 懒加载/Fragment可见时触发
     * 页面被滑动到时isVisibleToUser 为true
     * 页面离开时isVisibleToUser 为false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isFirstIn && isVisibleToUser && isActivityCreated) {
            isFirstIn = false;
            requestData();
        }
    }

    public abstract void requestData();

    protected String mAddCouponCode; //添加优惠券后返回码，选中tab等刷新优惠券列表时，使用。

    /**
     * The code is stored before reloading so the subclass can use it when the new data arrives.
     * This reload happens whether or not the first lazy load has run.
     */
    public void addCouponSuc(String myCode){
        mAddCouponCode = myCode;
        requestData();
    }

    /**
     * Rebuilds the row from scratch. Each link becomes a bold text with equal weight that routes
     * to its link, and a 0.5 by 14 dp divider sits between neighbours, so three links give five
     * children. An empty list leaves the row hidden with no children.
     */
    protected void setBottomLinksView(LinearLayout bottomLinksView, List<RecommendCouponBean.BottomLinksBean> linksBeanList){
        int linkNum = linksBeanList.size();
        bottomLinksView.removeAllViews();
        bottomLinksView.setVisibility(linkNum == 0 ? View.GONE : View.VISIBLE);

        int lineHeight = UITools.dip2px(context, 14);
        int lineWidth = UITools.dip2px(context, 0.5f);

        for(int i = 0; i < linkNum; i++){
            RecommendCouponBean.BottomLinksBean linksBean = linksBeanList.get(i);
            TextView tvText = new TextView(context);
            tvText.setText(linksBean.getTitle());
            tvText.setTextSize(14);
            tvText.setGravity(Gravity.CENTER);
            tvText.setTextColor(Color.parseColor("#2d2d32"));
            tvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvText.setOnClickListener(v ->
                    new MDRouters.Builder().build(linksBean.getLink()).create(context).go());
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tvParams.weight = 1;
            bottomLinksView.addView(tvText, tvParams);
            if(i < linkNum - 1){
                View viewDivide = new View(context);
                viewDivide.setBackgroundColor(Color.parseColor("#EBEBEB"));
                LinearLayout.LayoutParams divideParams = new LinearLayout.LayoutParams(lineWidth, lineHeight);
                bottomLinksView.addView(viewDivide, divideParams);
            }
        }
    }

    /**
     * No-op defaults; subclasses override the callbacks they need.
     */
    @Override
    public void onGetYouhuimaList(BaseObserverData<MyCouponListBean> data) {

    }

    @Override
    public void onGetRecommendList(BaseObserverData<RecommendCouponBean> data) {

    }

    @Override
    public void onGetCouponResult(BaseObserverData<String> data) {

    }

    @Override
    public void onGetExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data) {

    }

    @Override
    public void onGetServiceCouponList(BaseObserverData<ServiceCouponBean> data) {

    }

    @Override
    public void onAddCouponResult(BaseObserverData<AddCouponResultBean> data) {

    }
}
