/*
 * Shows a user's credit bills on four swipeable tabs: all, not yet effective, being repaid and
 * paid off. onCreate binds the views, builds the presenter, the lists and the tabs in setUp, and
 * then asks the presenter for data. The presenter hands the fetched bills back through
 * bindWhiteBillListData, which fills the shared per-status lists. Each pager page binds a
 * RecyclerView adapter to one of those same list objects, so the pages and this activity read the
 * same lists. Tapping a bill that is not yet effective does nothing; tapping any other bill opens
 * its payment detail.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.activity.ActivityCollector;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.WhiteBillContract;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.finance.model.WhiteBillModel;
import com.ch999.finance.presenter.WhiteBillPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

/**
 * Acts as the view side of the bill contract and as the retry listener for the loading layout.
 */
public class WhiteBillActivity extends PririlixBaseActivity implements WhiteBillContract.IWhiteBillView,LoadingLayoutConfig.IOnLoadingRepeat {

    private MDToolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LoadingLayout mLoadingLayout;

    private WhiteBillContract.IWhiteBillPresenter mPresenter;
    /**
     * The all-bills list plus the three status lists below are created once in setUp and never
     * replaced, because pager adapters keep references to them.
     */
    private ArrayList<WhiteBillEntity> mAllBillList;
    private ArrayList<WhiteBillEntity> mPayingBillList;
    private ArrayList<WhiteBillEntity> mPaidBillList;
    private ArrayList<WhiteBillEntity> mNotYetBillList;

    /**
     * Maps a status key to its list; keys 0 to 3 equal the tab and page positions, so page i shows
     * the list stored under key i.
     */
    private SparseArray<ArrayList<WhiteBillEntity>> mBillMap;

    /**
     * These values are both server status codes on WhiteBillEntity and map keys, so their order
     * must match the tab titles in setUp.
     */
    private final int BILL_STATUS_PAYING = 2;       // 还款中
    private final int BILL_STATUS_NOTYET = 1;       // 未生效
    private final int BILL_STATUS_PAID = 3;         // 已还清
    private final int BILL_STATUS_ALL = 0;          // 全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_bill);
        findViewById();
        setUp();
        // mPresenter is assigned only through setPresenter, so this call needs the presenter built
        // in setUp to have registered itself already.
        mPresenter.getWhiteBillListData();
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Cancels HTTP requests tagged with this activity so their callbacks do not reach a
        // destroyed screen.
        OkHttpUtils httpUtils = new OkHttpUtils();
        httpUtils.cancelTag(this);
    }

    @Override
    public void findViewById() {
        mLoadingLayout = findViewById(R.id.loading_layout);
        mToolbar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void setUp() {
        // The returned object is not stored; the activity gets its presenter reference back
        // through setPresenter.
        new WhiteBillPresenter(context,this,new WhiteBillModel(this));

        mAllBillList = new ArrayList<>();
        mPayingBillList = new ArrayList<>();
        mPaidBillList = new ArrayList<>();
        mNotYetBillList = new ArrayList<>();
        mBillMap = new SparseArray<>();
        // Storing the list objects themselves, not copies, lets bindWhiteBillListData fill them
        // later without touching the adapters.
        mBillMap.put(BILL_STATUS_ALL,mAllBillList);
        mBillMap.put(BILL_STATUS_NOTYET,mNotYetBillList);
        mBillMap.put(BILL_STATUS_PAYING,mPayingBillList);
        mBillMap.put(BILL_STATUS_PAID,mPaidBillList);

        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("白条账单");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });

        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        // With four pages, a limit of 4 keeps every page alive once it has been created, so no
        // list is rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(new BillCategoryPagerAdapter());
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates default tabs from the adapter; they are removed here and
        // replaced with tabs that use a custom TextView.
        mTabLayout.removeAllTabs();
        // The title order must follow the status keys 0 to 3, because tab i selects page i and
        // page i reads map key i.
        String[] titles = new String[]{"全部","未生效","还款中","已还清"};
        final SparseArray<TabLayout.Tab> tabArray = new SparseArray<>();
        for(int i=0;i<titles.length;i++){
            String title = titles[i];
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_white_bill_category,mTabLayout,false);
            tabView.setText(title);
            tabView.setTextColor(getResources().getColor(R.color.font_gray));
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            tabArray.put(i,tab);
            mTabLayout.addTab(tab);
        }
        final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabView = (TextView) tab.getCustomView();
                tabView.setTextColor(getResources().getColor(R.color.es_bl));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabView = (TextView) tab.getCustomView();
                tabView.setTextColor(getResources().getColor(R.color.font_gray));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabLayout.addOnTabSelectedListener(listener);
        // The first tab is already selected before the listener is added, so it never gets
        // onTabSelected; posting the call gives it the selected colour after layout.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                listener.onTabSelected(tabArray.get(0));
            }
        });
    }

    @Override
    public void bindWhiteBillListData(ArrayList<WhiteBillEntity> billList) {
        // An empty result switches to the empty layer and leaves every list as it was.
        if(billList.size()==0){
            // no-data layer
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            return;
        }

        // Only the all-bills list is cleared before refilling; the status lists are filled from it
        // below.
        mAllBillList.clear();
        mAllBillList.addAll(billList);

        // Sorting rule: status 2 goes to repaying and status 3 goes to paid off. Any other code,
        // including 0, goes to the not-yet list.
        for(WhiteBillEntity branchObject : mAllBillList){
            if(branchObject.getStatusCode()==BILL_STATUS_PAYING){
                mPayingBillList.add(branchObject);
            }else if(branchObject.getStatusCode()==BILL_STATUS_PAID) {
                mPaidBillList.add(branchObject);
            }else {
                mNotYetBillList.add(branchObject);
            }
        }
        // content layer
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void setPresenter(WhiteBillContract.IWhiteBillPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Builds one RecyclerView per page, with exactly four pages to match the four tabs.
     */
    private class BillCategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is added to the container first, because getLayoutParams returns the
            // container's generated params only after addView.
            RecyclerView list = new RecyclerView(context);
            container.addView(list);
            list.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            list.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            list.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            WhiteBillListAdapter adapter = new WhiteBillListAdapter();
            list.setAdapter(adapter);
            // For positions 0 to 3 this resolves to the same key as the position, for example page
            // 2 shows mPayingBillList.
            adapter.setData(mBillMap.get(position==0?0:position));
            return list;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the RecyclerView itself as the page key, so identity
            // comparison is enough.
            return view==object;
        }
    }

    /**
     * Renders one bill row; the row layout is set in preSetUp, before any binding.
     */
    private class WhiteBillListAdapter extends RecyclerViewAdapterCommon<WhiteBillEntity> {

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_white_bill_category);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, final WhiteBillEntity itemEntity, int position) {
            final TextView name = (TextView) holder.getComponentView(R.id.name);
            final TextView amount = (TextView) holder.getComponentView(R.id.amount);
            TextView date = (TextView) holder.getComponentView(R.id.date);
            TextView delay = (TextView) holder.getComponentView(R.id.delay);
            TextView payment_process = (TextView) holder.getComponentView(R.id.payment_process);
            name.setText(itemEntity.getPlatGoodsName());
            // A not-yet-effective bill shows its principal amount; every other status shows its
            // amount, each prefixed with the currency string.
            if(itemEntity.getStatusCode()==1){
                amount.setText(getString(R.string.priceicon)+itemEntity.getPrincipalAmount());
            }else {
                amount.setText(getString(R.string.priceicon)+itemEntity.getAmount());
            }
            date.setText(itemEntity.getCreateTime());
            if(itemEntity.isHasOverdue()){
                delay.setVisibility(View.VISIBLE);
            }else {
                delay.setVisibility(View.GONE);
            }
            String processTextStr = itemEntity.getStatusProcessStr();
            // Sets a default progress colour that the branches below then override for status 3
            // and for codes other than 2.
            payment_process.setTextColor(getResources().getColor(itemEntity.getStatusCode()==2?R.color.font_gray:R.color.es_bl));
            holder.getComponentView(R.id.arrow).setVisibility(View.VISIBLE);
            // For a repaying bill, the text from just after the first "中" up to the "/" is
            // recoloured red; for "还款中3/12" the range is 3 to 4, which highlights "3".
            if(itemEntity.getStatusCode()==BILL_STATUS_PAYING) {
                payment_process.setText(MyUtil.changeTextColor(processTextStr,
                        getResources().getColor(R.color.es_r),
                        processTextStr.indexOf("中") + 1,
                        processTextStr.indexOf("/")));
            }else if(itemEntity.getStatusCode()==BILL_STATUS_PAID){
                payment_process.setTextColor(getResources().getColor(R.color.font_dark));
                payment_process.setText(processTextStr);
            }else{
                payment_process.setTextColor(getResources().getColor(R.color.es_bl));
                payment_process.setText(processTextStr);
                // The arrow is hidden here and shown again above for every other bill, so a
                // recycled holder does not keep it hidden.
                holder.getComponentView(R.id.arrow).setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, final WhiteBillEntity itemEntity, final int position) {
            // Not-yet-effective bills get a click handler that does nothing, which replaces any
            // listener a recycled holder carried for an earlier item.
            if(itemEntity.getStatusCode()!=1){
                // The item id is passed under "order_id" so PaymentDetailActivity can load that
                // bill.
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toPaymentDetail = new Intent(WhiteBillActivity.this,PaymentDetailActivity.class);
                        toPaymentDetail.putExtra("order_id",itemEntity.getId());
                        startActivity(toPaymentDetail);
                    }
                });
            }else {
                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

    }

}
