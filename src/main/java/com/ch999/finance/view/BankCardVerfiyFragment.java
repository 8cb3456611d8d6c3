/*
 * onViewCreated runs findView, setUp and loadData in that order. Views and button listeners come
 * first, then the toolbar, the bank list and the presenter, then the bank request. The bank answer
 * refills the banks list that the adapter shares and names the holder. The picked bank lives in
 * selected, and an attach listener together with selectBank keeps it in step with the rows' radio
 * buttons. Both buttons go through checkedFields, which shows the first failing message, and the
 * send button skips the code check. After binding, the host activity's type decides the next
 * screen.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.BankCardInfoActivity;
import com.ch999.finance.activity.VerifyDetailInfoActivity;
import com.ch999.finance.adapter.BankNameAdapter;
import com.ch999.finance.contract.BankCardVerfiyContract;
import com.ch999.finance.data.UserBankData;
import com.ch999.finance.model.BankCardVerfiyModel;
import com.ch999.finance.presenter.BankCardVerfiyPresenter;
import com.gardevex.mylib.Tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a bank card: the bank is picked from the server's list, the card number and its phone
 * are checked and an SMS code is sent to that phone; with the code the card is bound. Empty
 * fields are refused. In the bank-card screen a bound card returns to the card list; in the
 * sign-up it goes on to the work information step.
 */
public class BankCardVerfiyFragment extends BaseFragment implements BankCardVerfiyContract.IBankCardVerfiyView,
        View.OnClickListener, MDToolbar.OnMenuClickListener {
    private BankCardVerfiyContract.IBankCardVerfiyPresenter presenter;
    private MDToolbar mdToolbar;
    private TextView tvHolder;
    private RecyclerView rvBank;
    private EditText etCardNo;
    private EditText etPhone;
    private EditText etCode;
    private TextView btSend;
    private TextView btSubmit;
    /**
     * The same list object is given to BankNameAdapter, so it is filled in place and the adapter
     * is notified rather than replaced.
     */
    private final List<UserBankData.BankListBean> banks = new ArrayList<>();
    /**
     * Adapter position of the picked bank; -1 means none, which checkedFields refuses.
     */
    private int selected = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the BaseFragment field that findView reads, so it must be set before
        // onViewCreated runs.
        inflateView = inflater.inflate(R.layout.fragment_bankcardverfiy, container, false);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        // setUp creates the presenter and loadData calls it, so these two must stay in this order.
        setUp();
        loadData();
    }

    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        tvHolder = inflateView.findViewById(R.id.tv_bvHolder);
        rvBank = inflateView.findViewById(R.id.rv_bvBank);
        etCardNo = inflateView.findViewById(R.id.et_bvCardNo);
        etPhone = inflateView.findViewById(R.id.et_bvPhone);
        etCode = inflateView.findViewById(R.id.et_bvCode);
        btSend = inflateView.findViewById(R.id.bt_bvSend);
        btSubmit = inflateView.findViewById(R.id.bt_bvSubmit);
        btSend.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("添加银行卡");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        rvBank.setLayoutManager(new LinearLayoutManager(context));
        rvBank.setAdapter(new BankNameAdapter(context, banks));
        // A bank is picked by its radio button; only one stays checked.
        rvBank.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                RadioButton rb = view.findViewById(R.id.rb);
                // Recycled rows keep the radio state of the bank they showed before, so the state
                // is set again on each attach.
                rb.setChecked(rvBank.getChildAdapterPosition(view) == selected);
                // The position is read at click time, not at attach time, so it stays right if
                // rows shift.
                rb.setOnClickListener(v -> selectBank(rvBank.getChildAdapterPosition(view)));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        // The presenter reaches this fragment through setPresenter, and loadData relies on that
        // having happened.
        new BankCardVerfiyPresenter(this, new BankCardVerfiyModel(context));
    }

    @Override
    public void loadData() {
        presenter.getUserBank(context);
    }

    /** Checks the bank at the position and no other. */
    public void selectBank(int position) {
        selected = position;
        // Only attached rows are touched here; rows off screen get their state from the attach
        // listener when they come back.
        for (int i = 0; i < rvBank.getChildCount(); i++) {
            View child = rvBank.getChildAt(i);
            ((RadioButton) child.findViewById(R.id.rb)).setChecked(rvBank.getChildAdapterPosition(child) == position);
        }
    }

    /** The picked bank, or null after a message when a field is empty. */
    private UserBankData.BankListBean checkedFields(boolean withCode) {
        // Also refuses a position past the end, as can happen after a reload with fewer banks.
        if (selected < 0 || selected >= banks.size()) {
            UITools.showMsg(context, "请选择银行");
            return null;
        }
        if (Tools.isEmpty(etCardNo.getText().toString().trim())) {
            UITools.showMsg(context, "请输入银行卡号");
            return null;
        }
        // The phone must pass isMobile, not merely be non-empty as the card number must.
        if (!Tools.isMobile(etPhone.getText().toString().trim())) {
            UITools.showMsg(context, "请输入银行预留手机号");
            return null;
        }
        // The code is needed only for submit; a send needs only the bank, card number and phone.
        // For example, with bank 0 picked and the card and phone filled but the code blank, Send
        // passes and Submit stops at the code message.
        if (withCode && Tools.isEmpty(etCode.getText().toString().trim())) {
            UITools.showMsg(context, "请输入验证码");
            return null;
        }
        return banks.get(selected);
    }

    @Override
    public void onClick(View v) {
        boolean submit = v.getId() == R.id.bt_bvSubmit;
        // Both buttons share this handler; any other view id is ignored.
        if (!submit && v.getId() != R.id.bt_bvSend) {
            return;
        }
        UserBankData.BankListBean bank = checkedFields(submit);
        if (bank == null) {
            return;
        }
        // Read again with the same trim as in checkedFields, so the values checked and the values
        // sent match.
        String cardNo = etCardNo.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (submit) {
            // The model sends these as bankId, bankName, phone, bankNo and code.
            presenter.saveBnakInfo(context, bank.getValue(), bank.getText(), phone, cardNo, etCode.getText().toString().trim());
        } else {
            // The model sends these as bankName, phone, bankNo and bankId.
            presenter.validateBankInfo(context, bank.getText(), phone, cardNo, bank.getValue());
        }
    }

    @Override
    public void getUserBankSuccess(UserBankData result) {
        tvHolder.setText(result.getUserName());
        banks.clear();
        // A null bank list leaves the list empty instead of failing; selected is left as it was.
        if (result.getBankList() != null) {
            banks.addAll(result.getBankList());
        }
        rvBank.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void validateBankInfoSuccess(String result) {
        // The answer is parsed as a JSON object and only its userMsg text is shown; no next step
        // follows a send.
        JSONObject json = JSON.parseObject(result);
        UITools.showMsg(context, json.getString("userMsg"));
    }

    @Override
    public void saveBankInfoSuccess(String result) {
        JSONObject json = JSON.parseObject(result);
        UITools.showMsg(context, json.getString("userMsg"));
        // If the host is neither type, the message shows and the screen stays as it is.
        if (getActivity() instanceof BankCardInfoActivity) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (getActivity() instanceof VerifyDetailInfoActivity) {
            ((VerifyDetailInfoActivity) getActivity()).onAddFragment(new WorkInfoVerfiyFragment());
        }
    }

    @Override
    public void showRequestFailedMsg(String msg) {
        UITools.showMsg(context, msg);
    }

    @Override
    public void showProcessDialog() {
        dialog.show();
    }

    @Override
    public void dismissProcessDialog() {
        dialog.dismiss();
    }

    @Override
    public void setPresenter(BankCardVerfiyContract.IBankCardVerfiyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackClick() {
        // Back goes through the activity, so inside a back stack it pops this step instead of
        // closing the screen.
        getActivity().onBackPressed();
    }

    @Override
    public void onRigthClick() {
    }
}
