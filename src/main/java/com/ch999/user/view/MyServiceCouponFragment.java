/*
 * Lists the user's service codes in a pull-to-refresh list, reusing the exchange-code layout.
 * Pulling triggers requestData, which asks the inherited view model for service codes. The answer
 * arrives in onGetServiceCouponList, which ends the refresh, hands the codes and any just-added
 * code to the adapter, and then chooses between the content layer and the empty message. setUp
 * depends on the views found in findView.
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
import com.ch999.user.adapter.ServiceCouponItemAdapter;
import com.ch999.user.model.ServiceCouponBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyServiceCouponFragment extends MyCouponListBaseFragment {
    private SmartRefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mCouponList;
    private LinearLayout mBottomLinks;

    private LinearLayoutManager mLayoutManager;
    private ServiceCouponItemAdapter mCouponAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is the same layout as the exchange-code list, so the ids looked up below must exist
        // in it.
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
        mCouponAdapter = new ServiceCouponItemAdapter();
        mCouponList.setAdapter(mCouponAdapter);
    }

    @Override
    public void requestData(){
        mViewModel.getServiceCodeList(context);
    }

    private void setContentView(){
        // The link strip is collapsed when setBottomLinksView added no children, so an empty strip
        // takes no space.
        mBottomLinks.setVisibility(mBottomLinks.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // The empty message is shown whenever the adapter holds no rows, whether the load failed
        // or returned an empty list.
        if(mCouponAdapter.getItemCount() == 0){
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, "暂无相关服务码", "", Gravity.CENTER);
        }else{
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    @Override
    public void onGetServiceCouponList(BaseObserverData<ServiceCouponBean> couponListBeanBaseObserverData) {
        this.mRefreshLayout.finishRefresh();
        // A failed response leaves the old rows in place and only refreshes the visible layer.
        if(!couponListBeanBaseObserverData.isSucc()){
            setContentView();
            return;
        }
        ServiceCouponBean data = couponListBeanBaseObserverData.getData();
        // The returned index is the row of mAddCouponCode in the new list, or -1 if it isn't
        // there.
        int position = mCouponAdapter.refreshData(data.getServiceCodeList(), mAddCouponCode);
        if(position > -1){
            // Waiting 200 ms lets the list lay out the new data before scrollToPositionWithOffset
            // puts that row at the top.
            mCouponList.postDelayed(() -> mLayoutManager.scrollToPositionWithOffset(position, 0), 200);
        }
        // Reset so that the jump to the added code happens only once.
        mAddCouponCode = "";
        setBottomLinksView(mBottomLinks, data.getBottomLink());
        setContentView();
    }
}
