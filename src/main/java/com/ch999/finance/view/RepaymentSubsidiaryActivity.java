/*
 * Lists, for one month, the individual orders behind a repayment, using the year and month passed
 * in the Intent. onCreate looks up the views, then setUp builds the presenter, which hands itself
 * back through setPresenter, and sets up a vertical RecyclerView with an inner adapter. Only after
 * that does onCreate request the list. The presenter returns the orders through
 * bindRepaymentSubsidiaryData, which gives them to the adapter and shows the content layer. The
 * adapter fills each row from an entity and opens PaymentDetailActivity with that entity's id when
 * the row is tapped.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.common.RecyclerViewAdapterCommon;
import com.ch999.finance.common.RecyclerViewHolderCommon;
import com.ch999.finance.contract.RepaymentSubsidiaryContract;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.finance.model.RepaymentSubsidiaryModel;
import com.ch999.finance.presenter.RepaymentSubsidiaryPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

/**
 * 还款明细
 */
public class RepaymentSubsidiaryActivity extends PririlixBaseActivity implements
        RepaymentSubsidiaryContract.IRepaymentSubsidiaryView, LoadingLayoutConfig.IOnLoadingRepeat {
    /**
     * 标题
     */
    private MDToolbar mToolbar;
    /**
     * 加载类
     */
    private LoadingLayout mLoadingLayout;
    /**
     * 还款明细列表
     */
    private RecyclerView mRepaymentList;
    /**
     * 还款明细Adapter
     */
    private RepaymentSubsidiaryAdapter mAdapter;
    /**
     * Assigned through setPresenter while setUp runs; onCreate needs it right after.
     */
    private RepaymentSubsidiaryContract.IRepaymentSubsidiaryPresenter mPresenter;

    /**
     * 年 key
     */
    public static final String PARAM_KEY_YEAR = "year";
    /**
     * 月 key
     */
    public static final String PARAM_KEY_MONTH = "month";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_subsidiary);
        findViewById();
        setUp();
        // Called after setUp so that the presenter and the adapter both exist when data comes
        // back.
        mPresenter.getRepaymentSubsidiary(getIntent().getStringExtra(PARAM_KEY_YEAR), getIntent().getStringExtra(PARAM_KEY_MONTH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops in-flight requests tagged with this activity, the same object passed to the model,
        // once the screen is gone.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mRepaymentList = (RecyclerView) findViewById(R.id.payment_list);
    }

    @Override
    public void setUp() {
        // The presenter is not kept from this expression; it reaches mPresenter through the
        // setPresenter callback.
        new RepaymentSubsidiaryPresenter(context, this, new RepaymentSubsidiaryModel(this));
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("还款明细");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
        mRepaymentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is stored as it is attached so that bindRepaymentSubsidiaryData can hand it
        // the list later.
        mRepaymentList.setAdapter(mAdapter = new RepaymentSubsidiaryAdapter());
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(RepaymentSubsidiaryContract.IRepaymentSubsidiaryPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void bindRepaymentSubsidiaryData(ArrayList<RepaymentSubsidiaryEntity> data) {
        // The whole list is handed over in one call; the loading layer is dropped only after the
        // adapter has the data.
        mAdapter.setData(data);
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    /**
     * 还款明细适配类
     */
    private class RepaymentSubsidiaryAdapter extends RecyclerViewAdapterCommon<RepaymentSubsidiaryEntity> {
        /**
         * Runs before any rows are built and fixes the row layout for every item.
         */
        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_subsidiary_payment_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon commonHolder, RepaymentSubsidiaryEntity itemEntity, int position) {
            // Views are fetched by id for each bound row; their ids do not match what they show,
            // since amount gets the order number and left_date gets the price.
            TextView amount = (TextView) commonHolder.getComponentView(R.id.amount);
            TextView date = (TextView) commonHolder.getComponentView(R.id.left_date);
            TextView product = (TextView) commonHolder.getComponentView(R.id.product);
            TextView detail = (TextView) commonHolder.getComponentView(R.id.payment_detail);
            TextView total = (TextView) commonHolder.getComponentView(R.id.total);
            TextView totalDes = (TextView) commonHolder.getComponentView(R.id.total_des);

            amount.setText("订单号：" + itemEntity.getPlatOrderNo());
            // The price is prefixed with the currency symbol from the string resources, while
            // total below uses a literal "¥".
            date.setText(getString(R.string.priceicon) + itemEntity.getAmount());
            product.setText("商品：" + itemEntity.getPlatGoodsName());
            // Status code 2 shows the progress string with part of it colored; every other code
            // shows "已还清".
            if (itemEntity.getStatusCode() == 2) {
                String dt = itemEntity.getStatusProcessStr();
                // The colored range runs from just after the first "中" to the first "/"; for a
                // progress string such as "还款中3/6", that is the "3".
                detail.setText(MyUtil.changeTextColor(dt, getResources().getColor(R.color.es_r), dt.indexOf
                        ("中") + 1, dt.indexOf("/")));
            } else {
                detail.setText("已还清");
            }
            total.setText("¥" + itemEntity.getTotalPayed());
            // The total and its description are made visible on every bind, because rows are
            // recycled and a reused row must not keep an earlier hidden state.
            total.setVisibility(View.VISIBLE);
            totalDes.setText(itemEntity.getTotalPayedDes());
            totalDes.setVisibility(View.VISIBLE);
            if (position != getData().size()) {
                commonHolder.getComponentView(R.id.bottom_divider).setVisibility(View.VISIBLE);
            }
        }

        /**
         * The listener is set again on each bind, so a recycled row always opens the entity it is
         * showing at that moment.
         */
        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon commonHolder, final RepaymentSubsidiaryEntity itemEntity, int position) {
            commonHolder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepaymentSubsidiaryActivity.this, PaymentDetailActivity
                            .class);
                    // PaymentDetailActivity receives the entity's id under the "order_id" extra.
                    intent.putExtra("order_id", itemEntity.getId());
                    RepaymentSubsidiaryActivity.this.startActivity(intent);
                }
            });
        }
    }

}
