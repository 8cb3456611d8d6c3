/*
 * Shows a one-tap QQ or WeChat login screen with the remembered account's number partly masked,
 * plus links to the agreement and privacy pages. The host activity receives login and switch
 * requests by implementing QuickLoginInteractionListener, which is picked up in onAttach. findView
 * runs when the view is created. setUp runs after the activity exists, reads the "type" argument
 * and chooses the number to show.
 */
package com.ch999.user.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.R;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.util.UserUtils;
import com.ch999.util.FullScreenUtils;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;

import config.PreferencesProcess;

public class QuickLoginFragment extends BaseFragment implements View.OnClickListener{

    ImageView mBtnClose;
    TextView mTvPhoneNumber;
    TextView mBtnLogin;
    TextView mBtnOther;
    TextView mTvLoginAgreement,mTvLoginPolicy;
    private String mType;
    private String mUserName;
    /**
     * This stays null when the host doesn't implement the interface, and then the login and switch
     * buttons do nothing.
     */
    private QuickLoginInteractionListener mInteractionListener;

    /**
     * doLogin gets the type from the arguments. changeLogin(false) asks the host to leave quick
     * login.
     */
    public interface QuickLoginInteractionListener{
        public void doLogin(String type);
        public void changeLogin(boolean isQuickLogin);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof QuickLoginInteractionListener){
            this.mInteractionListener = (QuickLoginInteractionListener)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inflateView = inflater.inflate(R.layout.activity_quick_login, null);
        FullScreenUtils.setFullScreenDefault(getActivity(), inflateView.findViewById(R.id.fake_status_bar), true);
        // The clickable root consumes touches, so taps don't reach views underneath this fragment.
        inflateView.setClickable(true);
        findView();
        return inflateView;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void findView() {
        mBtnClose = inflateView.findViewById(R.id.btn_close);
        mTvPhoneNumber = inflateView.findViewById(R.id.tv_phone_number);
        mBtnLogin = inflateView.findViewById(R.id.btn_login);
        mBtnOther = inflateView.findViewById(R.id.btn_other_login_way);
        mTvLoginAgreement = inflateView.findViewById(R.id.tv_login_agreement);
        mTvLoginPolicy = inflateView.findViewById(R.id.tv_login_policy);
        mTvLoginAgreement.setText(UserUtils.getPrivatePolicyTitle(context));

        mBtnClose.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
        mTvLoginAgreement.setOnClickListener(this);
        mTvLoginPolicy.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUp();
    }

    @Override
    public void setUp() {
        // The arguments must hold "type". Only LoginPresenter.QQ gets QQ styling, and any other
        // value, including null, is treated as WeChat.
        mType = getArguments().getString("type");
        if(LoginPresenter.QQ.equals(mType)){
            mBtnLogin.setBackgroundResource(R.drawable.bg_quick_login_btn_qq);
            mBtnLogin.setText("QQ登录");
        }else{
            mBtnLogin.setBackgroundResource(R.drawable.bg_quick_login_btn_wechat);
            mBtnLogin.setText("微信登录");
        }

        // The account is chosen in order: the intent's "account" extra, then the saved
        // "tempusername" preference, then the stored user mobile, and finally an empty string.
        if(getActivity().getIntent().hasExtra("account")){
            mUserName = getActivity().getIntent().getExtras().getString("account");
        }else{
            mUserName = PreferencesProcess.getString("tempusername","");
        }
        // The stored mobile is used only when the earlier sources gave nothing.
        if(Tools.isEmpty(mUserName) && !Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getUserMobile())){
            mUserName = BaseInfo.getInstance(context).getInfo().getUserMobile();
        }
        // Even when every source is empty, setText gets "" rather than null.
        mUserName = Tools.isEmpty(mUserName) ? "" : mUserName;
        // Only values that Tools.isPhone accepts are masked, for example 13912345678 becomes
        // 139****5678. Other account names appear as they are.
        String phoneNumber = Tools.isPhone(mUserName) ? mUserName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : mUserName ;
        mTvPhoneNumber.setText(phoneNumber);

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_close){
            getActivity().finish();
        }else if(v.getId() == R.id.btn_other_login_way){
            // false tells the host to switch from quick login to another login way.
            if(mInteractionListener != null) mInteractionListener.changeLogin(false);
        }else if(v.getId() == R.id.btn_login){
            if(mInteractionListener != null) mInteractionListener.doLogin(mType);
        }else if(v.getId() == R.id.tv_login_agreement){
            new MDRouters.Builder().build(UserUtils.getPrivatePolicyLink()).create(context).go();
        }else if(v.getId() == R.id.tv_login_policy){
            // The privacy-policy link opens a fixed web address, while the agreement text and its
            // target come from UserUtils.
            new MDRouters.Builder().build("https://m.company.example/doc/privacy").create(context).go();
        }
    }
}
