/*
 * Shows the user's coupons filtered by category tabs, followed by recommended coupons and bottom
 * links. requestData fetches the coupon list, and its callback always requests the recommended
 * list, stores the tabs and coupons, and calls changeFilterData. The recommend callback fills the
 * second list and the links. Both list callbacks end in setContentView, which shows the empty page
 * only when all four sources are empty. Two tab adapters, a horizontal strip and a four-column
 * grid inside an overlay, are kept on the same index by setFilterTab.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.PririlixUITools;
import com.ch999.user.R;
import com.ch999.user.adapter.MyCouponFilterTabAdapter;
import com.ch999.user.adapter.MyCouponItemAdapter;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.Tools.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListFragment extends MyCouponListBaseFragment implements View.OnClickListener {

    private final String EMPTY_STR = "暂无相关优惠券";
    //优惠券Tab列表
    private RecyclerView mFloatTabs, mDialogTabs;
    private MyCouponFilterTabAdapter mFilterTabAdapter, mFilterDialogTabAdapter;

    /**
     * mLoadingLayout covers the whole page. LoadingLayoutList covers only the filtered coupon
     * list.
     */
    private LoadingLayout mLoadingLayout, LoadingLayoutList;
    //顶部-查看全部
    private ViewGroup mLayoutTopFilter;
    private ImageView mBtnMoreTab;
    //查看全部-蒙层
    private ViewGroup mFilterDialog;
    private SmartRefreshLayout mRefreshLayout;

    //优惠券列表
    private RecyclerView mCouponList;
    private MyCouponItemAdapter mCouponAdapter;
    /**
     * The full, unfiltered list from the last successful load. changeFilterData derives the shown
     * list from it.
     */
    private List<MyCouponListBean.ListBean> mMyCouponList = new ArrayList<>();

    //推荐优惠券列表
    private TextView mTvRecommendTitle;
    private RecyclerView mRecommendList;
    private MyCouponItemAdapter mRecommendAdapter;

    private LinearLayout mBottomLinks;
    private NestedScrollView mScrollView;//外容器

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_my_coupon_list, null);
        return this.inflateView;
    }

    @Override
    protected void findView() {
        mLayoutTopFilter = inflateView.findViewById(R.id.layout_top_filter);
        mFloatTabs = inflateView.findViewById(R.id.float_tab_list);
        mBtnMoreTab = inflateView.findViewById(R.id.btn_more_tab);

        mFilterDialog = inflateView.findViewById(R.id.filter_dialog);
        mDialogTabs = inflateView.findViewById(R.id.dialog_filter_tabs);

        mRefreshLayout = inflateView.findViewById(R.id.refresh_layout);
        mLoadingLayout = inflateView.findViewById(R.id.loading_layout);
        LoadingLayoutList = inflateView.findViewById(R.id.loading_layout_list);
        mCouponList = inflateView.findViewById(R.id.rv_coupon_list);

        mTvRecommendTitle = inflateView.findViewById(R.id.tv_recommand_title);
        mRecommendList = inflateView.findViewById(R.id.rv_recommend_list);
        mBottomLinks = inflateView.findViewById(R.id.ll_bottom_links);

        mScrollView = inflateView.findViewById(R.id.scroll_view);

        mBtnMoreTab.setOnClickListener(this);
        inflateView.findViewById(R.id.view_dialog_bottom).setOnClickListener(this);
    }

    @Override
    protected void setUp() {
        // Pull to refresh reloads the coupon list, and that callback in turn reloads the
        // recommendations.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> requestData());
        mLoadingLayout.prepare();
        LoadingLayoutList.prepare();
        // The list layer starts as content. changeFilterData switches it to empty when the filter
        // finds nothing.
        LoadingLayoutList.setDisplayViewLayer(LoadingLayout.CONTENT);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)LoadingLayoutList.findViewById(R.id.empty_data).getLayoutParams();
        // Moves the list's empty message 60 dp down.
        layoutParams.topMargin = UITools.dip2px(context, 60);

        mRecommendList.setLayoutManager(new LinearLayoutManager(context));

        mFilterTabAdapter = new MyCouponFilterTabAdapter();
        mFilterTabAdapter.setOnItemClickListener((adapter, view, i) -> setFilterTab(i));
        mFloatTabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFloatTabs.setAdapter(mFilterTabAdapter);

        mFilterDialogTabAdapter = new MyCouponFilterTabAdapter();
        mFilterDialogTabAdapter.setOnItemClickListener((adapter, view, i) -> setFilterTab(i));
        mDialogTabs.setLayoutManager(new GridLayoutManager(context, 4));
        mDialogTabs.setAdapter(mFilterDialogTabAdapter);

        mCouponAdapter = new MyCouponItemAdapter(false);
        mCouponList.setLayoutManager(new LinearLayoutManager(context));
        mCouponList.setAdapter(mCouponAdapter);

        mRecommendAdapter = new MyCouponItemAdapter(true);
        // Tapping get on a recommended coupon claims it. The answer comes back in
        // onGetCouponResult.
        mRecommendAdapter.setItemGetListener(itemBean ->
                mViewModel.getCoupon(context, itemBean));
        mRecommendList.setAdapter(mRecommendAdapter);
    }

    @Override
    public void requestData() {
        mViewModel.getYouHuiMaList(context);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_more_tab){
            // The more button toggles the overlay, and tapping the area below it closes the
            // overlay.
            showFilterDialog(mFilterDialog.getVisibility() != View.VISIBLE);
        }else if(v.getId() == R.id.view_dialog_bottom){
            showFilterDialog(false);
        }
    }

    private void setFilterTab(int index) {
        // The category id is read before the change, so the list is refiltered only when the id
        // actually changes. The overlay always closes.
        int preCode = mFilterTabAdapter.getSelectedCateId();
        mFilterTabAdapter.setSelectIndex(index);
        mFilterDialogTabAdapter.setSelectIndex(index);
        mFloatTabs.scrollToPosition(index);
        if (preCode != mFilterTabAdapter.getSelectedCateId()) {
            changeFilterData();
        }
        showFilterDialog(false);
    }


    public void showFilterDialog(boolean show){
        mFilterDialog.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setContentView(){
         mLayoutTopFilter.setVisibility(mFilterTabAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
         mTvRecommendTitle.setVisibility(mRecommendAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        // The whole page shows as empty only when there are no tabs, no coupons, no
        // recommendations and no bottom links.
        if(mFilterTabAdapter.getItemCount() == 0 && mCouponAdapter.getItemCount() == 0 && mRecommendAdapter.getItemCount() == 0
                && mBottomLinks.getChildCount() == 0) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, EMPTY_STR, "", Gravity.CENTER);
        }else{
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    private void changeFilterData(){
        // A pending code from addCouponSuc first moves the selection to the first tab.
        if (!Tools.isEmpty(mAddCouponCode)) {
            setFilterTab(0);
        }

        int selectTabCode = mFilterTabAdapter.getSelectedCateId();
        if(selectTabCode == 1){//选的是全部
            // The adapter gets the full list and returns a position for the pending code. Any
            // value above -1 scrolls the page 110 dp per item after 300 ms, so position 2 scrolls
            // to 220 dp.
            int jumpPos = mCouponAdapter.refreshData(mMyCouponList, mAddCouponCode);
            if(jumpPos > -1){
                mCouponList.postDelayed(
                        () -> mScrollView.scrollTo(0, jumpPos * UITools.dip2px(context, 110)),
                        300
                );
            }
        }else{
            // Other ids keep each coupon whose category list contains the id. The break adds a
            // coupon at most once, even if its list repeats the id.
            List<MyCouponListBean.ListBean> tabDataList = new ArrayList<>();
            for(MyCouponListBean.ListBean bean : mMyCouponList){
                for(Integer code : bean.getCategoryTypes()){
                    if(code == selectTabCode){
                        tabDataList.add(bean);
                        break;
                    }
                }
            }
            mCouponAdapter.refreshData(tabDataList, "");
        }

        // The code is cleared so later filter changes do not jump again.
        mAddCouponCode = "";

        // An empty result reserves 178 dp for the empty message; otherwise the minimum height is
        // reset to 0.
        if(mCouponAdapter.getItemCount() > 0){
            LoadingLayoutList.setDisplayViewLayer(LoadingLayout.CONTENT);
            ((View)LoadingLayoutList.getParent()).setMinimumHeight(0);
        }else{
            LoadingLayoutList.setDisplayViewLayer(LoadingLayout.EMPTY_DATA, EMPTY_STR, "", Gravity.CENTER);
            ((View)LoadingLayoutList.getParent()).setMinimumHeight(UITools.dip2px(context, 178));
        }
    }


    @Override
    public void onGetYouhuimaList(BaseObserverData<MyCouponListBean> data) {
        mRefreshLayout.finishRefresh();
        // Recommendations are requested even when this load fails.
        mViewModel.getRecommendYouHuiMaList(context);

        if(!data.isSucc()){
            setContentView();
            return;
        }

        MyCouponListBean couponListBean = data.getData();
        // Both tab adapters get the same tabs, so their indexes stay aligned.
        mFilterTabAdapter.setNewData(couponListBean.getTabs());
        mFilterDialogTabAdapter.setNewData(couponListBean.getTabs());
        mMyCouponList = couponListBean.getList();
        changeFilterData();

        setContentView();
    }

    @Override
    public void onGetRecommendList(BaseObserverData<RecommendCouponBean> data) {
        if(!data.isSucc()){
            setContentView();
            return;
        }

        mBottomLinks.removeAllViews();

        RecommendCouponBean recommendBean = data.getData();
        mRecommendAdapter.setNewData(recommendBean.getList());
        mTvRecommendTitle.setText(recommendBean.getTitle());
        setBottomLinksView(mBottomLinks, recommendBean.getBottomLinks());

        setContentView();
    }


    @Override
    public void onGetCouponResult(BaseObserverData<String> data) {
        // On success the returned text is shown in a dialog and the recommended list is redrawn.
        // On failure the error is shown as a toast.
        if(data.isSucc()){
            PririlixUITools.showDialogWhenSucess(context, data.getData());
            mRecommendAdapter.notifyDataSetChanged();
        }else{
            data.toastErrorMsg(context);
        }
    }
}
