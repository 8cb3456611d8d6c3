/*
 * Shows repayment and consumption records in two tabs, grouped by year and then by month. onCreate
 * finds the views, builds the presenter and asks it for repayment records. Loading is chained:
 * bindPaymentRecord stores its data and requests consumption records, and only bindConsumeRecord
 * builds the pager, the tabs and the content layer. Each bind fills a year list and a SparseArray
 * of month lists keyed by year. The pager's nested adapters read those fields while binding, so
 * they must be filled before the pager adapter is set.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.finance.R;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.PaymentRecordContract;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.finance.model.PaymentRecordModel;
import com.ch999.finance.presenter.PaymentRecordPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.google.android.material.tabs.TabLayout;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

public class PaymentRecordActivity extends PririlixBaseActivity implements PaymentRecordContract.IPaymentRecordView, LoadingLayoutConfig.IOnLoadingRepeat {
    /**
     * Page positions of the pager. ListCommonAdapter also takes them as its type, to choose which
     * year list and month map to use.
     */
    private final static int PAGE_INDEX_PAYMENT = 0;
    private final static int PAGE_INDEX_CONSUME = 1;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MDToolbar mToolbar;
    private PaymentRecordContract.IPaymentRecordPresenter mPresenter;
    private LoadingLayout mLoadingLayout;
    /**
     * Years in the order the server returned them. This list is the data of each page's outer
     * list, with one row per year.
     */
    private ArrayList<Integer> mPaymentRecordYear;
    private ArrayList<Integer> mConsumeRecordYear;
    private ArrayList<PaymentRecordEntity> mPaymentRecordList;
    private ArrayList<ConsumeRecordEntity> mConsumeRecordList;
    /**
     * Month rows keyed by year. When two entities share a year, the later put replaces the earlier
     * month list, but the year list holds that year twice, so both rows show the later months.
     */
    private SparseArray<ArrayList<PaymentRecordEntity.MonthDatasBean>> mPaymentRecordMonthList;
    private SparseArray<ArrayList<ConsumeRecordEntity.MonthDatasBean>> mConsumeRecordMonthList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record);
        findViewById();
        setUp();
        // Starts the chain that ends in bindConsumeRecord. mPresenter is assigned only in
        // setPresenter, so this call relies on the presenter built in setUp having passed itself
        // back through setPresenter.
        mPresenter.getPaymentRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP work tagged with this activity after the base class finishes its own
        // teardown.
        new OkHttpUtils().cancelTag(this);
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
        // The presenter is not kept here. It reaches mPresenter through the view's setPresenter
        // callback.
        new PaymentRecordPresenter(context, this, new PaymentRecordModel(this));
        mPaymentRecordYear = new ArrayList<>();
        mConsumeRecordYear = new ArrayList<>();
        mPaymentRecordMonthList = new SparseArray<>();
        mConsumeRecordMonthList = new SparseArray<>();
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("还款记录");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        // The loading layout is prepared before any data arrives. The retry callbacks it triggers
        // are left empty in this class.
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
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

    @Override
    public void setPresenter(PaymentRecordContract.IPaymentRecordPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void bindPaymentRecord(ArrayList<PaymentRecordEntity> data) {
        // Entries are appended and the year lists are never cleared, so a second call would add
        // every year again.
        mPaymentRecordList = data;
        for (PaymentRecordEntity entity : data) {
            mPaymentRecordYear.add(entity.getYear());
            mPaymentRecordMonthList.put(entity.getYear(), entity.getMonthDatas());
        }
        // Consumption records are fetched only after repayment data has been stored, which keeps
        // the pager from being built with half its data.
        mPresenter.getConsumeRecord();
    }

    @Override
    public void bindConsumeRecord(ArrayList<ConsumeRecordEntity> data) {
        mConsumeRecordList = data;
        for (ConsumeRecordEntity entity : data) {
            mConsumeRecordYear.add(entity.getYear());
            mConsumeRecordMonthList.put(entity.getYear(), entity.getMonthDatas());
        }
        // With only two pages, a limit of 2 keeps both page views alive, so switching tabs never
        // rebuilds a list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PaymentRecordPagerAdapter());
        // setupWithViewPager links selection between tabs and pages. Its default tabs are then
        // removed and replaced by inflated TextViews, so the labels can be recoloured.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.removeAllTabs();
        SparseArray<TabLayout.Tab> tabSparseArray = new SparseArray<>();
        String[] tabs = {"还款", "消费"};
        for (int i = 0; i < tabs.length; i++) {
            String tabName = tabs[i];
            TextView tabView = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_white_bill_category, mTabLayout, false);
            tabView.setText(tabName);
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            // Tabs are kept by index so the first one can be highlighted after layout.
            tabSparseArray.put(i, tab);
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
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // never reached it. The posted call below applies the selected colour to tab 0 by hand.
        mTabLayout.addOnTabSelectedListener(listener);
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                listener.onTabSelected(tabSparseArray.get(0));
            }
        });
        // Content becomes visible only once both data sets are bound.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void dataEmpty(String msg) {
        // Covers the empty or failed case. The error layer is shown and the server message appears
        // in a dialog.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        CustomMsgDialog.showToastWithDilaog(context,msg);
    }

    /**
     * Serves two fixed pages. Each page inflates a full-size vertical RecyclerView of year rows,
     * or shows the empty_data view when that page has nothing to list.
     */
    private class PaymentRecordPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pay_record, container, false);
            container.addView(view);
            RecyclerView recyclerView = view.findViewById(R.id.list);
            recyclerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (position == PAGE_INDEX_PAYMENT) {
                ListCommonAdapter adapter = new ListCommonAdapter(PAGE_INDEX_PAYMENT);
                recyclerView.setAdapter(adapter);
                // The page counts as empty when the repayment list was never bound or produced no
                // years. The year list is filled in step with the entity list, so its size equals
                // the number of entities.
                if (mPaymentRecordList == null || mPaymentRecordYear.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    view.findViewById(R.id.empty_data).setVisibility(View.VISIBLE);
                } else {
                    adapter.setData(mPaymentRecordYear);
                }
            } else {
                ListCommonAdapter adapter = new ListCommonAdapter(PAGE_INDEX_CONSUME);
                recyclerView.setAdapter(adapter);
                if (mConsumeRecordList == null || mConsumeRecordList.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    view.findViewById(R.id.empty_data).setVisibility(View.VISIBLE);
                } else {
                    adapter.setData(mConsumeRecordYear);
                }
            }
            return view;
        }
    }

    /**
     * Outer list for one page, with one row per year. Each row holds a nested vertical
     * RecyclerView of that year's months, looked up in the month SparseArray that mType selects.
     */
    private class ListCommonAdapter extends RecyclerViewAdapterCommon<Integer> {
        private int mType;

        ListCommonAdapter(int type) {
            mType = type;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_payment_record_title);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, Integer itemEntity, int position) {
            TextView title = (TextView) holder.getComponentView(R.id.title);
            RecyclerView list = (RecyclerView) holder.getComponentView(R.id.list);
            title.setText(itemEntity + "年");
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (mType == PAGE_INDEX_PAYMENT) {
                PaymentRecordListAdapter adapter = new PaymentRecordListAdapter(itemEntity);
                list.setAdapter(adapter);
                // SparseArray.get returns null for a year that has no entry, and that null is
                // handed to setData as it stands.
                adapter.setData(mPaymentRecordMonthList.get(itemEntity));
            } else {
                ConsumeRecordListAdapter adapter = new ConsumeRecordListAdapter(itemEntity);
                list.setAdapter(adapter);
                adapter.setData(mConsumeRecordMonthList.get(itemEntity));
            }
        }
    }

    /**
     * Month rows for repayments. The year comes from the outer row and is kept so a click can pass
     * it to the detail screen.
     */
    private class PaymentRecordListAdapter extends RecyclerViewAdapterCommon<PaymentRecordEntity.MonthDatasBean> {
        private int mYear;

        PaymentRecordListAdapter(int year) {
            mYear = year;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_record);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, PaymentRecordEntity.MonthDatasBean itemEntity, int position) {
            TextView month = (TextView) holder.getComponentView(R.id.month);
            TextView amount = (TextView) holder.getComponentView(R.id.amount);
            TextView count = (TextView) holder.getComponentView(R.id.count);
            TextView status = (TextView) holder.getComponentView(R.id.status);
            month.setText(itemEntity.getMonth() + "月");
            amount.setText(itemEntity.getTotal());
            // INVISIBLE rather than GONE keeps the count view's space, so the repayment rows line
            // up with the consumption rows that use the same layout.
            count.setVisibility(View.INVISIBLE);
            // Status "2" is shown in red and every other status in grey. As in the consumption
            // adapter, equals is called on the constant, so a null status is tolerated.
            status.setTextColor("2".equals(itemEntity.getStatus()) ? getResources().getColor(R.color.es_r) : getResources().getColor(R.color.font_gray));
            status.setText(itemEntity.getStatusStr());
            status.setVisibility(View.VISIBLE);
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, final PaymentRecordEntity.MonthDatasBean itemEntity, int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PaymentRecordActivity.this, RepaymentDetailActivity.class);
                    intent.putExtra("month", itemEntity.getMonth());
                    // The year is sent as a String extra, and the month is passed as getMonth
                    // returns it.
                    intent.putExtra("year", String.valueOf(mYear));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Month rows for consumption. They use the same item layout as repayments but also fill the
     * bill count.
     */
    private class ConsumeRecordListAdapter extends RecyclerViewAdapterCommon<ConsumeRecordEntity.MonthDatasBean> {
        private int mYear;

        ConsumeRecordListAdapter(int year) {
            mYear = year;
        }

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_record);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ConsumeRecordEntity.MonthDatasBean itemEntity, int position) {
            TextView month = (TextView) holder.getComponentView(R.id.month);
            TextView amount = (TextView) holder.getComponentView(R.id.amount);
            TextView count = (TextView) holder.getComponentView(R.id.count);
            TextView status = (TextView) holder.getComponentView(R.id.status);
            month.setText(itemEntity.getMonth() + "月");
            amount.setText(itemEntity.getTotalConsume());
            // For a count of 3 the text is "消费账单：3笔". The colon is at index 4 and "笔" is at index
            // 6, so the range 5 to 6 colours just the digit.
            String countStr = "消费账单：" + itemEntity.getConsumeCount() + "笔";
            // highlight the bill count between the colon and the trailing unit
            count.setText(MyUtil.changeTextColor(countStr, getResources().getColor(R.color.es_r), countStr.indexOf("：") + 1, countStr.indexOf("笔")));
            status.setTextColor("2".equals(itemEntity.getStatus()) ? getResources().getColor(R.color.es_r) : getResources().getColor(R.color.font_gray));
            status.setText(itemEntity.getStatusStr());
            status.setVisibility(View.VISIBLE);
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, final ConsumeRecordEntity.MonthDatasBean itemEntity, int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumption rows open ConsumePaymentActivity, while repayment rows open
                    // RepaymentDetailActivity. Both receive the same month and year extras.
                    Intent intent = new Intent(PaymentRecordActivity.this, ConsumePaymentActivity.class);
                    intent.putExtra("month", itemEntity.getMonth());
                    intent.putExtra("year", String.valueOf(mYear));
                    startActivity(intent);
                }
            });
        }

    }
}
