/*
 * Shows one capital record in two passes. onCreate fills the remark, amount, time and opt at once
 * from the list entry, then asks the presenter for the detail by the entry's id. onSuccInfo then
 * overwrites those fields and adds the order id.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.finance.R;
import com.ch999.finance.contract.CapitalDetailView;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.finance.presenter.CapitalManagePresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;

/**
 * One capital record ("data" extra, a CapitalData.ItemsBean): shown at once from the list entry,
 * then from the server's detail.
 */
public class CapitalDetailActivity extends PririlixBaseActivity implements CapitalDetailView {
    private TextView mRemark;
    private TextView mAmount;
    private TextView mTime;
    private TextView mOpt;
    private TextView mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_detail);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setRightTitle("");
        toolbar.setMainTitle("资金详情");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        mRemark = findViewById(R.id.tv_remark);
        mAmount = findViewById(R.id.tv_amount);
        mTime = findViewById(R.id.tv_time);
        mOpt = findViewById(R.id.tv_opt);
        mOrder = findViewById(R.id.tv_order);
        // An absent extra gives null: the fields stay empty, no request is made and the order id
        // is never filled.
        CapitalData.ItemsBean item = (CapitalData.ItemsBean) getIntent().getSerializableExtra("data");
        if (item != null) {
            mRemark.setText(item.getRemark());
            mAmount.setText(item.getAmount());
            mTime.setText(item.getTime());
            mOpt.setText(item.getOpt());
            // The presenter is used once and not kept; its answer comes back through onSuccInfo.
            new CapitalManagePresenter(this, (CapitalDetailView) this).getDetail(item.getId());
        }
    }

    @Override
    public void onSuccInfo(CapitalDetailData data) {
        // Server values replace the list entry's, so any field that differs between the two shows
        // the detail's value.
        mRemark.setText(data.getRemark());
        mAmount.setText(data.getAmount());
        mTime.setText(data.getTime());
        mOpt.setText(data.getOpt());
        // Only this answer fills the order id, so it stays blank until the answer arrives.
        mOrder.setText(data.getOrderId());
    }
}
