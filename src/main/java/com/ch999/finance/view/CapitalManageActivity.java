/*
 * onCreate sets up the toolbar and the list and asks a one-off presenter for the records.
 * onSuccList rebuilds mRows, the list the adapter was given, as a flat run of header and content
 * rows that RepaymentEntityWrapp tags by type. It then toggles the empty text and refreshes the
 * list. Failures only show a message.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.adapter.CapitalAdapter;
import com.ch999.finance.contract.CapitalManageView;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.model.RepaymentEntityWrapp;
import com.ch999.finance.presenter.CapitalManagePresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The authorised capital records: a header row per period, then its entries; an entry opens its
 * detail.
 */
public class CapitalManageActivity extends PririlixBaseActivity implements CapitalManageView {
    /**
     * Shared with CapitalAdapter, so it is changed in place and never replaced.
     */
    private final List<RepaymentEntityWrapp> mRows = new ArrayList<>();
    private RecyclerView mList;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_manage);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setRightTitle("");
        toolbar.setMainTitle("资金管理");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRigthClick() {
            }
        });
        mEmpty = findViewById(R.id.tv_empty);
        mList = findViewById(R.id.rv_capital);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(new CapitalAdapter(this, mRows));
        new CapitalManagePresenter(this, (CapitalManageView) this).getOrderList();
    }

    @Override
    public void onSuccList(List<CapitalData> capitalDataList) {
        // Cleared first, so a second answer replaces the rows instead of appending to them.
        mRows.clear();
        for (CapitalData period : capitalDataList) {
            // For example, period A with two items and period B with null items give four rows:
            // header A, two content rows, then header B.
            mRows.add(new RepaymentEntityWrapp(RepaymentEntityWrapp.PAYMENTS_HEADER, period.getTime()));
            if (period.getItems() != null) {
                for (CapitalData.ItemsBean item : period.getItems()) {
                    mRows.add(new RepaymentEntityWrapp(RepaymentEntityWrapp.PAYMENTS_CONTENT, item));
                }
            }
        }
        // Empty only when no period came back; a period with no items still shows its header.
        mEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
        mList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailMsg(String failMsg) {
        // The rows are left as they were, so earlier results stay on screen.
        UITools.showMsg(this, failMsg);
    }
}
