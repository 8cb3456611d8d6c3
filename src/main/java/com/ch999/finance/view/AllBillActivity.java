/*
 * Lists the unpaid instalment orders. onCreate builds the toolbar and the list, creates the
 * presenter, which hands itself back through setPresenter, and asks it for the list. The presenter
 * answers through bindAllBillData, which toggles the empty text and feeds the inner adapter. Each
 * row shows the goods name, amount and status text, and a tap opens PaymentDetailActivity with the
 * row's order id.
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
import com.ch999.finance.contract.AllBillContract;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.finance.model.AllBillModel;
import com.ch999.finance.presenter.AllBillPresenter;
import com.ch999.jiujibase.view.PririlixBaseActivity;

import java.util.ArrayList;

/**
 * Every instalment order still to be paid; a row opens its payment detail.
 */
public class AllBillActivity extends PririlixBaseActivity implements AllBillContract.IAllBillView {
    private AllBillContract.IAllBillPresenter mPresenter;
    /**
     * Built together with the activity, so it is ready for setAdapter and for data before any
     * answer comes.
     */
    private final AllBillAdapter mAdapter = new AllBillAdapter();
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bill);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setRightTitle("");
        toolbar.setMainTitle("全部待还");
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
        RecyclerView list = findViewById(R.id.rv_all_bill);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // mPresenter is set only by setPresenter, so the next line relies on this constructor
        // calling it; the instance is not kept anywhere else here.
        new AllBillPresenter(this, this, new AllBillModel(this));
        mPresenter.getAllBillList();
    }

    @Override
    public void bindAllBillData(ArrayList<AllBillEntity> aabbList) {
        // The empty text follows the list size: an empty answer shows it, and any rows hide it.
        mEmpty.setVisibility(aabbList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setData(aabbList);
    }

    @Override
    public void setPresenter(AllBillContract.IAllBillPresenter presenter) {
        mPresenter = presenter;
    }

    private class AllBillAdapter extends RecyclerViewAdapterCommon<AllBillEntity> {
        @Override
        protected void preSetUp() {
            setLayoutResId(R.layout.item_all_bill);
        }

        @Override
        protected void bindItemData(RecyclerViewHolderCommon holder, AllBillEntity data, int position) {
            ((TextView) holder.getComponentView(R.id.tv_goods)).setText(data.getPlatGoodsName());
            ((TextView) holder.getComponentView(R.id.tv_amount)).setText("¥" + data.getInstallmentAmountFinal());
            ((TextView) holder.getComponentView(R.id.tv_status)).setText(data.getStatusCodeDes());
        }

        @Override
        protected void bindItemEvent(RecyclerViewHolderCommon holder, AllBillEntity data, int position) {
            // Set on every bind with this row's data, so a recycled holder always opens the order
            // it currently shows.
            holder.setOnItemClickListener(v -> {
                Intent intent = new Intent(AllBillActivity.this, PaymentDetailActivity.class);
                intent.putExtra(PaymentDetailActivity.PARAM_KEY_ORDER_ID, data.getId());
                startActivity(intent);
            });
        }
    }
}
