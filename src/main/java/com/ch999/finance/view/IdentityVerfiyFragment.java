/*
 * onViewCreated runs findView and then setUp. setUp reads the phone argument and creates the
 * presenter, which hands itself back through setPresenter. The next button checks that all five
 * fields are non-empty, then sends them together with the phone. A success answer becomes the
 * arguments of InitialInfoVerfiyResultFragment, which the host VerifyInitialInfoActivity adds.
 * Failures only show a message, and back closes the whole activity.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.baseres.BaseFragment;
import com.ch999.finance.R;
import com.ch999.finance.activity.VerifyInitialInfoActivity;
import com.ch999.finance.contract.IdentityVerfiyContract;
import com.ch999.finance.model.IdentityVerfiyModel;
import com.ch999.finance.presenter.IdentityVerfiyPresenter;
import com.gardevex.mylib.Tools.Tools;

/**
 * Second step of the instalment sign-up, after the phone check: the holder's name and id card,
 * an e-mail and a contact person. Every field must be filled in before it is sent; a passed check
 * shows the result step.
 */
public class IdentityVerfiyFragment extends BaseFragment implements IdentityVerfiyContract.IIdentityVerfiyView,
        View.OnClickListener, MDToolbar.OnMenuClickListener {
    private IdentityVerfiyContract.IIdentityVerfiyPresenter presenter;
    private MDToolbar mdToolbar;
    private EditText etName;
    private EditText etIdCard;
    private EditText etEmail;
    private EditText etContactName;
    private EditText etContactPhone;
    private TextView btNext;
    /**
     * Comes from the "phone" argument, not from a field on this screen; it is null when no
     * arguments were given and is sent as it is.
     */
    private String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.fragment_identityverfiy, container, false);
        return inflateView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = inflateView.findViewById(R.id.toolbar);
        etName = inflateView.findViewById(R.id.et_ivName);
        etIdCard = inflateView.findViewById(R.id.et_ivIdCard);
        etEmail = inflateView.findViewById(R.id.et_ivEmail);
        etContactName = inflateView.findViewById(R.id.et_ivContactName);
        etContactPhone = inflateView.findViewById(R.id.et_ivContactPhone);
        btNext = inflateView.findViewById(R.id.bt_ivNext);
        btNext.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("身份验证");
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);
        // Missing arguments give a null phone rather than an exception.
        phone = getArguments() == null ? null : getArguments().getString("phone");
        new IdentityVerfiyPresenter(this, new IdentityVerfiyModel());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_ivNext) {
            return;
        }
        // Each field is trimmed, so a field of spaces alone counts as empty.
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String contactName = etContactName.getText().toString().trim();
        String contactPhone = etContactPhone.getText().toString().trim();
        // Only emptiness is checked; no format check is done here on the e-mail or the phone
        // numbers.
        if (Tools.isEmpty(name) || Tools.isEmpty(idCard) || Tools.isEmpty(email)
                || Tools.isEmpty(contactName) || Tools.isEmpty(contactPhone)) {
            UITools.showMsg(context, "请完整填写身份信息");
            return;
        }
        // The model sends its arguments as name, phone, idCard, qqEmail, contactPhone, contactName.
        presenter.checkIdentity(context, name, phone, idCard, email, contactPhone, contactName);
    }

    @Override
    public void checkIdentitySuccess(String msg) {
        // A null parse result is guarded, so tips falls back to an empty string.
        JSONObject result = JSON.parseObject(msg);
        Bundle bundle = new Bundle();
        // Flag 1 and the fixed title travel with the server's userMsg as the result step's
        // arguments.
        bundle.putInt("flag", 1);
        bundle.putString("title", "身份验证已提交");
        bundle.putString("tips", result == null ? "" : result.getString("userMsg"));
        InitialInfoVerfiyResultFragment fragment = new InitialInfoVerfiyResultFragment();
        fragment.setArguments(bundle);
        ((VerifyInitialInfoActivity) getActivity()).onAddFragment(fragment, null);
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
    public void setPresenter(IdentityVerfiyContract.IIdentityVerfiyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackClick() {
        // Unlike the bank card step, back finishes the activity instead of going through
        // onBackPressed, so no earlier step is shown.
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {
    }
}
