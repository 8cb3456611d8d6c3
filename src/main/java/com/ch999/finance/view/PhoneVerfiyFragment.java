/*
 * Verifies a phone number with an SMS-style code as one step of the flow hosted by
 * VerifyInitialInfoActivity. Two text watchers gate the buttons: send needs a mobile number that
 * Tools.isMobile accepts, and next also needs a non-empty code. Send asks the presenter for a
 * code, and the presenter's valiCodeNotify starts a 60-second countdown on the send button. Next
 * asks the presenter to check the code. On success, checkValicodeSuccess adds
 * IdentityVerfiyFragment to the host activity with the phone number as an argument. The countdown
 * subscription is held in a field and unsubscribed in onDestroy.
 */
package com.ch999.finance.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.finance.R;
import com.ch999.finance.activity.VerifyInitialInfoActivity;
import com.ch999.finance.contract.PhoneVerfiyContract;
import com.ch999.finance.model.PhoneVerfiyModel;
import com.ch999.finance.presenter.PhoneVerfiyPresenter;
import com.gardevex.mylib.Tools.Tools;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class PhoneVerfiyFragment extends BaseFragment implements PhoneVerfiyContract.IPhoneVerfiyView, View.OnClickListener, MDToolbar.OnMenuClickListener {
    private MDToolbar mdToolbar;
    private EditText et_pvPhone;
    private EditText et_pvPhoneCode;
    private TextView bt_send;
    private TextView bt_next;
    private TextView tv_xieyi;
    private PhoneVerfiyContract.IPhoneVerfiyPresenter presenter;
    /**
     * Holds the running countdown, so onDestroy can stop ticks from reaching views after the
     * fragment is gone.
     */
    Subscription subscripotion;
    private String TAG = "PhoneVerfiyFragment";
    /**
     * Captured when next is clicked, so the phone forwarded on success is the one that was
     * actually checked.
     */
    private String phone, code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited inflateView field is where findView later looks up every child view.
        inflateView = inflater.inflate(R.layout.fragment_phoneverfiy, container, false);
        return inflateView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscripotion != null) {
            subscripotion.unsubscribe();
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView();
        setUp();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showRequestFailedMsg(String msg) {
        // The inherited progress dialog is dismissed only if it is still up, because the failure
        // path can also arrive after dismissProcessDialog.
        if (dialog.isShowing())
            dialog.dismiss();
        UITools.showMsg(context, msg);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void findView() {
        mdToolbar = (MDToolbar) inflateView.findViewById(R.id.toolbar);
        et_pvPhone = (EditText) inflateView.findViewById(R.id.et_pvPhone);
        et_pvPhoneCode = (EditText) inflateView.findViewById(R.id.et_pvPhoneCode);
        bt_send = (TextView) inflateView.findViewById(R.id.bt_pvSend);
        bt_next = (TextView) inflateView.findViewById(R.id.bt_pvNext);
        tv_xieyi = (TextView) inflateView.findViewById(R.id.tv_xieyi);

        bt_send.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so these calls must come after it. Both
        // buttons stay inert until a watcher enables them.
        bt_send.setClickable(false);
        bt_next.setClickable(false);
    }

    @Override
    public void setUp() {
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("手机号验证");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("");
        mdToolbar.setOnMenuClickListener(this);

        et_pvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The phone watcher decides both buttons, because next also depends on the phone.
                // A valid phone alone enables send, and next also needs the code field to be
                // non-empty.
                if (Tools.isMobile(charSequence.toString())) {
                    bt_send.setBackgroundResource(R.drawable.bg_tv_blue);
                    bt_send.setClickable(true);
                    if (!Tools.isEmpty(et_pvPhoneCode.getText().toString())) {
                        bt_next.setBackgroundResource(R.drawable.bg_tv_blue);
                        bt_next.setClickable(true);
                    } else {
                        bt_next.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                        bt_next.setClickable(false);
                    }
                } else {
                    bt_send.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                    bt_send.setClickable(false);
                    bt_next.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                    bt_next.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_pvPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The code watcher touches only next, and it rechecks the phone so an invalid
                // number keeps next disabled.
                if (!Tools.isEmpty(charSequence.toString()) && Tools.isMobile(et_pvPhone.getText().toString())) {
                    bt_next.setBackgroundResource(R.drawable.bg_tv_blue);
                    bt_next.setClickable(true);
                } else {
                    bt_next.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);
                    bt_next.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The presenter is not kept here. It reaches the field through setPresenter, which onClick
        // then relies on.
        new PhoneVerfiyPresenter(this, new PhoneVerfiyModel());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_pvSend) {
            // The current field text is sent as it stands; the watcher has already gated the
            // button on Tools.isMobile.
            presenter.getValiCode(context, et_pvPhone.getText().toString());
        } else if (id == R.id.bt_pvNext) {
            phone = et_pvPhone.getText().toString();
            code = et_pvPhoneCode.getText().toString();
            presenter.checkValCode(context, phone, code);
        } else if (id == R.id.tv_xieyi) {
            ((VerifyInitialInfoActivity) getActivity()).onAddFragment(new TextviewFragment(), TAG);
        }
    }

    @Override
    public void setPresenter(PhoneVerfiyContract.IPhoneVerfiyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void valiCodeNotify(String result) {
        // interval(0, 1s) emits 0, 1, 2 and so on at once and then every second, and take(61)
        // stops after 60. The map turns these into 60 down to 0, so the label reads "重新发送(60S)"
        // first and "重新发送(0S)" last, about a minute later. The send button is disabled at
        // subscribe time, and observeOn moves every update onto the main thread.
        subscripotion = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        bt_send.setClickable(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Completion restores the original label, the blue background and the
                        // clickability that doOnSubscribe removed.
                        bt_send.setText("发送");
                        bt_send.setBackgroundResource(R.drawable.bg_tv_blue);
                        bt_send.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only printed, and the button keeps its disabled countdown
                        // state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        bt_send.setText("重新发送(" + aLong + "S)");
                        bt_send.setBackgroundResource(R.drawable.bg_et_gray_corner_solid);

                    }
                });
    }

    @Override
    public void checkValicodeSuccess(String result) {
        // The presenter hands over the raw JSON response text, which is parsed here.
        JSONObject jsonObject = JSONObject.parseObject(result);
        // The server reports success as data "1" or "true". Anything else goes to the failure path
        // along with the server's userMsg. A missing "data" key also takes the failure path.
        if("1".equals(jsonObject.getString("data"))||"true".equals(jsonObject.getString("data"))){
            // The server's userMsg is shown on success too, before the next fragment is added.
            CustomMsgDialog.showToastWithDilaog(context,jsonObject.getString("userMsg"));
            IdentityVerfiyFragment identityVerfiyFragment = new IdentityVerfiyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            identityVerfiyFragment.setArguments(bundle);
            ((VerifyInitialInfoActivity) getActivity()).onAddFragment(identityVerfiyFragment,null);
        }else {
            showRequestFailedMsg(jsonObject.getString("userMsg"));
        }

    }

    @Override
    public void showProcessDialog() {
        // The inherited dialog field is used by both this method and dismissProcessDialog.
        dialog.show();
    }

    @Override
    public void dismissProcessDialog() {
        dialog.dismiss();
    }
}
