/*
 * Collects a password and its confirmation for a phone number verified on an earlier screen, then
 * asks a RegisterPresenter to create the account. The phone and verification code come from the
 * host activity's intent extras in setUp. onCreateView binds the views, and onActivityCreated then
 * runs loadData and setUp, which use them. A debounced watcher on the password field enables or
 * disables both action buttons. Both buttons run the same checks and differ only in the isPickGift
 * flag, which the success callback reads to also open an event page before it either finishes or
 * sends the user to reset the password.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.statistics.Statistics;
import com.ch999.user.LoginFindPwdActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.RegisterPresenter;
import com.ch999.user.request.RegisterConnector;
import com.ch999.util.NewUserData;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the presenter's view: the presenter reports back through showRegisterSuccess,
 * showRegisterFailure and showSafeDialog.
 */
public class RegisterPasswordFragment extends BaseFragment implements View.OnClickListener,
        RegisterConnector.RegisterPassword, MDToolbar.OnMenuClickListener {

    /**
     * Created in setUp, so the click and skip handlers work only after onActivityCreated has run.
     */
    private RegisterPresenter registerPresenter;
    private View inflaterView;
    MDToolbar mdToolbar;
    TextView tv_phone;
    EditText et_pwd;
    EditText et_confirm_pwd;
    Button btn_into;
    ProgressBar bar;
    /**
     * Read from the "phone" extra; it is shown in tv_phone and sent with every registration
     * request.
     */
    String exter_phone;
    private String mVerifyCode;
    private Button mPickBtn;
    /**
     * Each button click and the skip action set this before registering, and showRegisterSuccess
     * reads it to decide whether to open the event page.
     */
    private boolean isPickGift = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView = inflater.inflate(R.layout.fragment_register_password, null);
        findView();
        return inflaterView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the fields assigned in findView are ready for setUp.
        loadData();
        setUp();
    }

    @Override
    public void findView() {
        mdToolbar = inflaterView.findViewById(R.id.toolbar);
        tv_phone = inflaterView.findViewById(R.id.tv_phone);
        et_pwd = inflaterView.findViewById(R.id.et_pwd);
        et_confirm_pwd = inflaterView.findViewById(R.id.et_confirm_pwd);
        btn_into = inflaterView.findViewById(R.id.btn_into);
        bar = inflaterView.findViewById(R.id.pb_wait);
        mPickBtn = inflaterView.findViewById(R.id.btn_pick_gift);
        // The label is a fixed prefix followed by the app_name string resource.
        btn_into.setText("进入" + getString(R.string.app_name));

        et_pwd.setOnClickListener(this);
        et_confirm_pwd.setOnClickListener(this);
        btn_into.setOnClickListener(this);
        mPickBtn.setOnClickListener(this);
    }

    @Override
    public void setUp() {
        registerPresenter = new RegisterPresenter(this);
        mdToolbar.setBackTitle("");
        mdToolbar.setBackIcon(R.mipmap.icon_back_black);
        mdToolbar.setMainTitle("设置密码");
        mdToolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        mdToolbar.setRightTitle("跳过");
        mdToolbar.setRightTitleColor(getResources().getColor(R.color.font_gray));
        mdToolbar.setOnMenuClickListener(this);
        // The host activity must be started with an extras bundle, because a null result from
        // getExtras() would throw here.
        exter_phone = getActivity().getIntent().getExtras().getString("phone");
        mVerifyCode = getActivity().getIntent().getExtras().getString("verifyCode");
        tv_phone.setText("注册手机 +86 " + exter_phone);
        // A new screen has both fields empty, so both buttons start disabled with gray or normal
        // styling.
        if(Tools.isEmpty(et_pwd.getText().toString()) || Tools.isEmpty(et_confirm_pwd.getText().toString())){
            btn_into.setEnabled(false);
            btn_into.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
            btn_into.setTextColor(context.getResources().getColor(R.color.es_w));
            mPickBtn.setEnabled(false);
            mPickBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_stroke));
            mPickBtn.setTextColor(context.getResources().getColor(R.color.es_gr1));
        }else {
            btn_into.setEnabled(true);
            btn_into.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
            btn_into.setTextColor(context.getResources().getColor(R.color.es_w));
            mPickBtn.setEnabled(true);
            mPickBtn.setBackground(context.getResources().getDrawable(R.drawable.border_red_white));
            mPickBtn.setTextColor(context.getResources().getColor(R.color.es_red1));
        }

        // Only the first password field is watched, so the confirmation field is compared only
        // when a button is clicked.
        watchEdit(et_pwd);
    }


    private void watchEdit(EditText editText){
        // skip(1) drops the current-text value that textChanges emits on subscription. debounce
        // waits for 200 ms of quiet, so fast typing of "abc" gives one update. observeOn moves
        // that update back to the main thread, because RxJava's debounce emits on a background
        // scheduler.
        RxTextView.textChanges(editText).skip(1).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // Any non-empty text enables both buttons; the six-character minimum is checked
                // only on click.
                if(charSequence.length() > 0){
                    btn_into.setEnabled(true);
                    btn_into.setBackground(context.getResources().getDrawable(R.drawable.btn_orange_press));
                    btn_into.setTextColor(context.getResources().getColor(R.color.es_w));
                    mPickBtn.setEnabled(true);
                    mPickBtn.setBackground(context.getResources().getDrawable(R.drawable.border_red_white));
                    mPickBtn.setTextColor(context.getResources().getColor(R.color.es_red1));
                }else {
                    btn_into.setEnabled(false);
                    btn_into.setBackground(context.getResources().getDrawable(R.drawable.btn_red_normal));
                    btn_into.setTextColor(context.getResources().getColor(R.color.es_w));
                    mPickBtn.setEnabled(false);
                    mPickBtn.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_radius_stroke));
                    mPickBtn.setTextColor(context.getResources().getColor(R.color.es_gr1));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_into) {
            isPickGift = false;
            // Equality is checked before length. For example, "12345" typed twice shows the length
            // message, while "123456" and "123457" show the mismatch message.
            if (et_confirm_pwd.getText().toString().equals(et_pwd.getText().toString())) {
                if (et_pwd.getText().toString().length() < 6) {
                    UITools.showMsg(getContext(), "密码长度至少6位字符");
                } else {
                    // The progress bar stays visible until the presenter calls showRegisterSuccess
                    // or showRegisterFailure, and each of these hides it.
                    bar.setVisibility(View.VISIBLE);
                    registerPresenter.registerUser(getActivity(), exter_phone, et_pwd.getText().toString(),mVerifyCode);
                }
            } else {
                UITools.showMsg(getContext(), "两次输入的密码不相同");
            }

        } else if (viewId == R.id.btn_pick_gift) {
            // Same checks as the enter button; only the flag differs, and it changes what happens
            // after success.
            isPickGift = true;
            if (et_confirm_pwd.getText().toString().equals(et_pwd.getText().toString())) {
                if (et_pwd.getText().toString().length() < 6) {
                    UITools.showMsg(getContext(), "密码长度至少6位字符");
                } else {
                    bar.setVisibility(View.VISIBLE);
                    registerPresenter.registerUser(getActivity(), exter_phone, et_pwd.getText().toString(),mVerifyCode);
                }
            } else {
                UITools.showMsg(getContext(), "两次输入的密码不相同");
            }
        }
    }

    @Override
    public void showRegisterSuccess(NewUserData data) {
        bar.setVisibility(View.GONE);
        // The event page opens before the branch below, so it opens in addition to either outcome.
        if(isPickGift){
            new MDRouters.Builder().build("https://m.mall.example/event/823.html").create(context).go();
        }
        // A null result goes to the bus-event path. When data is present, its getData() value is
        // used without a null check.
        if(data != null && data.getData().isNeedResetPassword()){
            showSafeDialog(data.getData().getUsername());
        }else {
            BusEvent event = new BusEvent();
            // Subscribers to the shared bus get this action code, and then the hosting activity
            // closes.
            event.setAction(110047);
            BusProvider.getInstance().post(event);
            getActivity().finish();
        }
    }

    @Override
    public void showRegisterFailure(String msg) {
        bar.setVisibility(View.GONE);
        UITools.showMsg(getContext(), msg);
    }

    @Override
    public void showSafeDialog(String phone) {
        // The dialog's only button opens LoginFindPwdActivity with an action code and passes the
        // account username under the "phone" key.
        UITools.showMsgAndClick_one(context, "温馨提示", "密码过于简单，可能存在风险，需要修改密码后才能登录",
                "确定", false, (dialog, which) -> {
                    Intent intent = new Intent(context, LoginFindPwdActivity.class);
                    intent.putExtra("action", 10025);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    // dialog is a field inherited from BaseFragment, not the listener's dialog
                    // parameter.
                    RegisterPasswordFragment.this.dialog.dismiss();
                });
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onRigthClick() {
        //点击跳过
        isPickGift = false;
        // Skipping registers at once with an empty password, without the match and length checks
        // and without showing the progress bar.
        registerPresenter.registerUser(getActivity(), exter_phone, "",mVerifyCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records a custom view named after this fragment each time it starts.
        Statistics.getInstance().recordCustomView(getActivity(),"RegisterPasswordFragment");
    }
}
