/*
 * Loads and shows the repayment summary for one month, using the year and month strings passed in
 * the Intent. onCreate looks up the views, creates the presenter, which hands itself back through
 * setPresenter, and then asks it for the detail. The presenter answers through
 * bindRepaymentDetailData, which fills the texts, picks a blue or red style from the pay status,
 * shows the content layer and turns on the entry to the per-order breakdown. That entry passes the
 * same year and month on to RepaymentSubsidiaryActivity.
 */
package com.ch999.finance.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.contract.RepaymentDetailContract;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.finance.model.RepaymentDetailModel;
import com.ch999.finance.presenter.RepaymentDetailPresenter;
import com.ch999.finance.util.MyUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * 还款详情
 */
public class RepaymentDetailActivity extends PririlixBaseActivity implements RepaymentDetailContract.IRepaymentDetailView, LoadingLayoutConfig.IOnLoadingRepeat {
    /**
     * 标题
     */
    private MDToolbar mToolbar;
    /**
     * 加载类
     */
    private LoadingLayout mLoadingLayout;
    /**
     * 还清金额
     */
    private TextView mAmount;
    /**
     * 确认详情
     */
    private TextView mAmountDetail;
    /**
     * 状态
     */
    private TextView mStatus;
    /**
     * 分账单数目
     */
    private TextView mBillCount;
    /**
     * 还款银行卡后四位
     */
    private TextView mBankNum;
    /**
     * 还清日期
     */
    private TextView mDate;
    /**
     * 还款明细入口
     */
    private LinearLayout mRepaymentDetailLayout;
    /**
     * Set only by setPresenter during setUp; onCreate uses it right after setUp returns.
     */
    private RepaymentDetailContract.IRepaymentDetailPresenter mPresenter;

    /**
     * 年 key
     */
    public static final String PARAM_KEY_YEAR = "year";
    /**
     * 月 key
     */
    public static final String PARAM_KEY_MONTH = "month";

    private ImageView ivicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_detail);
        findViewById();
        setUp();
        // The request has to come after setUp, because mPresenter is null until the presenter is
        // built there.
        mPresenter.getRepaymentDetail(getIntent().getStringExtra(PARAM_KEY_YEAR), getIntent()
                .getStringExtra(PARAM_KEY_MONTH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests whose tag is this activity, the same object given to the
        // model, so a late reply does not reach a destroyed screen.
        new OkHttpUtils().cancelTag(this);
    }

    @Override
    public void findViewById() {
        mToolbar = (MDToolbar) findViewById(R.id.toolbar);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mAmount = (TextView) findViewById(R.id.amount);
        mAmountDetail = (TextView) findViewById(R.id.amount_detail);
        mStatus = (TextView) findViewById(R.id.status);
        mBillCount = (TextView) findViewById(R.id.bill_count);
        mBankNum = (TextView) findViewById(R.id.bank_num);
        mDate = (TextView) findViewById(R.id.date);
        mRepaymentDetailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        ivicon=(ImageView) findViewById(R.id.ivicon);

    }

    @Override
    public void setUp() {
        new RepaymentDetailPresenter(context, this, new RepaymentDetailModel(this));
        mLoadingLayout.prepare();
        mLoadingLayout.setOnLoadingRepeatListener(this);
        mToolbar.setBackTitle("");
        mToolbar.setRightTitle("");
        mToolbar.setMainTitle("还款详情");
        mToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {

            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPresenter(RepaymentDetailContract.IRepaymentDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    @Override
    public void bindRepaymentDetailData(RepaymentDetailEntity entity) {
        mAmount.setText(entity.getAmount());
        mAmountDetail.setText(entity.getAmountDes());
        // Pay status 1 means blue text and a blue icon; any other value falls back to red.
        mStatus.setTextColor(entity.getPayStatus()==1? getResources().getColor(R.color.es_bl):getResources().getColor(R.color.es_r));
        ivicon.setImageResource(entity.getPayStatus()==1?R.mipmap.icon_selected_blue:R.mipmap.icon_selected_red);
        mStatus.setText(entity.getPayStatusDes());
        // For example, 12 orders gives "共12个账单", where indexOf("个") is 3, so the range 1 to 3
        // colors just "12"; a count of any length works, because the end index moves with it.
        String bc = "共" + entity.getOrderNum() + "个账单";
        mBillCount.setText(MyUtil.changeTextColor(bc, getResources().getColor(R.color.es_bl), 1, bc
                .indexOf("个")));
        mBankNum.setText(entity.getPayBankNoNameStr());
        mDate.setText(entity.getPayDate());
        // The content layer is shown only after every field is filled.
        mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        // The click handler is attached only after the data is bound, so the breakdown entry does
        // nothing while loading or after a failed load.
        mRepaymentDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RepaymentDetailActivity.this, RepaymentSubsidiaryActivity
                        .class);
                // The year and month are read again from this activity's own Intent and not from
                // the entity.
                intent.putExtra(PARAM_KEY_MONTH, RepaymentDetailActivity.this.getIntent()
                        .getStringExtra(PARAM_KEY_MONTH));
                intent.putExtra(PARAM_KEY_YEAR, RepaymentDetailActivity.this.getIntent()
                        .getStringExtra(PARAM_KEY_YEAR));
                RepaymentDetailActivity.this.startActivity(intent);
            }
        });
    }
}
