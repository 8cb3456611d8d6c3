/*
 * Shows the user's gift exchange codes in a pull-to-refresh list, with an empty-data layer and
 * optional bottom links. A pull gesture calls requestData, which asks the inherited view model for
 * the list. The result comes back through onGetExchangeCouponList, which stops the spinner, fills
 * the adapter, may scroll to a newly added code, and then picks the content or empty layer.
 * findView has to run before setUp, because setUp uses the views that findView looks up.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.R;
import com.ch999.user.adapter.ExchangeCouponItemAdapter;
import com.ch999.user.model.ExchangeCouponListBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyExchangeCouponFragment extends MyCouponListBaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mCouponList;
    private LinearLayout mBottomLinks;

    private LinearLayoutManager mLayoutManager;
    private ExchangeCouponItemAdapter mCouponAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_exchange_coupon_list, null);
        return inflateView;
    }

    @Override
    protected void findView() {
        mRefreshLayout = inflateView.findViewById(R.id.refresh_layout);
        mLoadingLayout = inflateView.findViewById(R.id.loading_layout);
        mCouponList = inflateView.findViewById(R.id.rv_coupon_list);
        mBottomLinks = inflateView.findViewById(R.id.ll_bottom_links);
    }

    @Override
    protected void setUp() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestData();
        });

        mLoadingLayout.prepare();
        mLayoutManager = new LinearLayoutManager(context);
        mCouponList.setLayoutManager(mLayoutManager);
        mCouponAdapter = new ExchangeCouponItemAdapter();
        mCouponList.setAdapter(mCouponAdapter);
    }

    @Override
    public void requestData(){
        mViewModel.getExchangeCodeList(context);
    }

    private void setContentView(){
        // Bottom links show only when setBottomLinksView has added at least one child. After a
        // failed load, whatever links the previous load left stay as they are.
        mBottomLinks.setVisibility(mBottomLinks.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // With no rows, the empty-data layer and its message are shown. This also covers a failed
        // first load, since nothing was ever added.
        if(mCouponAdapter.getItemCount() == 0){
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无相关礼品兑换码", "", Gravity.CENTER);
        }else{
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    @Override
    public void onGetExchangeCouponList(BaseObserverData<ExchangeCouponListBean> couponListBeanBaseObserverData) {
        this.mRefreshLayout.finishRefresh();
        // On failure the adapter keeps its earlier rows, and the layer is still recomputed so the
        // screen settles on either content or the empty message.
        if(!couponListBeanBaseObserverData.isSucc()){
            setContentView();
            return;
        }
        ExchangeCouponListBean data = couponListBeanBaseObserverData.getData();
        // refreshData is given the code the user just added and returns that code's row, or -1
        // when there is none. For example, a return of 4 brings row 4 to the top.
        int position = mCouponAdapter.refreshData(data.getExchangeCodeList(), mAddCouponCode);
        if(position > -1){
            // The scroll is deferred 200 ms so it runs after the list has taken the new data.
            // Offset 0 aligns the row with the top edge.
            mCouponList.postDelayed(() -> mLayoutManager.scrollToPositionWithOffset(position, 0), 200);
        }
        // The code is cleared after each successful load, so later pull-to-refreshes don't jump
        // back to the same code.
        mAddCouponCode = "";
        setBottomLinksView(mBottomLinks, data.getBottomLink());
        setContentView();
    }
}
