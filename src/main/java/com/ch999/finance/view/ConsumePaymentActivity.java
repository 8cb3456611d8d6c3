/*
 * Lists the consumer installment orders for one month, with the year and month taken from the
 * launching intent. onCreate binds the views and runs setUp, which builds a presenter, the loading
 * layout, the toolbar and the list adapter. It then asks the presenter for that month's data. The
 * presenter hands the result back through bindMonthPaymentData, which fills the adapter and swaps
 * the loading layer to the content. Tapping a row opens PaymentDetailActivity for that order.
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
import com.ch999.finance.contract.ConsumePaymentContract;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.finance.model.ConsumePaymentModel;
import com.ch999.finance.presenter.ConsumePaymentPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

public class ConsumePaymentActivity extends PririlixBaseActivity implements ConsumePaymentContract.IConsumePaymentView,
                                                                        LoadingLayoutConfig.IOnLoadingRepeat {

    private MDToolbar mToolbar;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mPaymentList;

    private ConsumePaymentContract.IConsumePaymentPresenter mPresenter;

    private ConsumePaymentListAdapter mAdapter;

    /**
     * Intent extra keys that a caller uses to pass the year and month. Both are read as strings.
     */
    public static final String PARAM_KEY_YEAR = "year";
    public static final String PARAM_KEY_MONTH = "month";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_payment);
        findViewById();
        // setUp has to run before the request below. mPresenter is assigned only in setPresenter,
        // so the presenter constructed in setUp must have called it back by then.
        setUp();
        //取传过来的年和月
        mPresenter.getMonthPayment(getIntent().getStringExtra(PARAM_KEY_YEAR), getIntent().getStringExtra(PARAM_KEY_MONTH));
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mPaymentList = (RecyclerView) findViewById(R.id.payment_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP requests tagged with this activity, so their callbacks do not reach views
        // that are already destroyed.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void setUp() {
        // The presenter instance is not stored here. It reaches mPresenter only through the
        // setPresenter callback.
        new ConsumePaymentPresenter(context, this, new ConsumePaymentModel(this));
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);

        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        // The title is the month extra followed by the suffix, so "3" gives "3月账单". If the extra
        // is missing, the string concatenation yields "null月账单".
        mToolbar.setMainTitle(getIntent().getStringExtra(PARAM_KEY_MONTH) + "月账单");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });

        mPaymentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is kept in mAdapter so bindMonthPaymentData can give it the orders later.
        mPaymentList.setAdapter(mAdapter = new ConsumePaymentListAdapter());
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(ConsumePaymentContract.IConsumePaymentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void bindMonthPaymentData(ConsumePaymentEntity entity) {
        // The content layer is shown only after the adapter holds the data. Until then the
        // prepared loading layout covers the list.
        mAdapter.setData(entity.getOrders());

        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    /**
     * Binds each order row. The shared base adapter calls preSetUp for the row layout, then
     * bindItemData and bindItemEvent for each position.
     */
    private class ConsumePaymentListAdapter extends RecyclerViewAdapterCommon<ConsumePaymentEntity.OrdersBean> {

        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_payment_list);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, ConsumePaymentEntity.OrdersBean bean, int position) {
            TextView mAmount = (TextView)holder.getComponentView(R.id.amount);
            TextView mLetDate = (TextView)holder.getComponentView(R.id.left_date);
            TextView mProduct = (TextView)holder.getComponentView(R.id.product);
            TextView mPaymentDetail = (TextView)holder.getComponentView(R.id.payment_detail);

            // The view with id amount shows the order number, and the view with id left_date shows
            // the price-prefixed amount.
            mAmount.setText("订单号："+bean.getPlatOrderNo());
            mLetDate.setText(getString(R.string.priceicon) + bean.getAmount());
            mProduct.setText("商品：" + bean.getPlatGoodsName());
            // Status code 2 shows the status text plus a paid/total periods count. Every other
            // code shows the fixed paid-off text.
            if (bean.getStatusCode() == 2) {
                String content = bean.getStatusCodeDes() + " " + bean.getPayedPeriods() + "/" + bean.getPeriodsCode();
                // The coloured span starts just after the first "中" and ends at the "/". For
                // content "还款中 3/12", indexOf("中") is 2 and indexOf("/") is 5, so positions 3 to 5
                // (" 3", the paid periods) are passed. If there is no "中", the start becomes 0.
                mPaymentDetail.setText(MyUtil.changeTextColor(content, getResources().getColor(R.color.es_r), content.indexOf("中") + 1, content.indexOf("/")));
            } else {
                mPaymentDetail.setText("已还清");
            }
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, final ConsumePaymentEntity.OrdersBean itemEntity, int position) {
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ConsumePaymentActivity.this, PaymentDetailActivity.class);
                    // The order's id travels under the "order_id" key, which PaymentDetailActivity
                    // is expected to read.
                    i.putExtra("order_id", itemEntity.getId());
                    startActivity(i);
                }
            });
        }
    }
}
