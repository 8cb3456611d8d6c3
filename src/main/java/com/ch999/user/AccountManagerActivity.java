/*
 * Shows which phone number, QQ account and WeChat account are bound to the signed-in user, and
 * lets the user bind, unbind or change each one, set a password, or open the account closing page.
 * Bind state is fetched on every resume into bindUserInfo, and each tap checks that field to
 * choose between opening the unbind screen and starting a fresh QQ or WeChat authorisation. A
 * WeChat authorisation code comes back through the event bus and goes to the login presenter. A QQ
 * login result comes back through onActivityResult to a listener that reads the nickname and
 * submits the bind. Presenter results then land in the onSucc and onFail callbacks. Those
 * callbacks hide the loading dialog and refresh the labels.
 */
package com.ch999.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.config.BusAction;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.presenter.UserPresenter;
import com.ch999.user.request.LoginConnector;
import com.ch999.user.request.RegisterControl;
import com.ch999.user.request.UserConnector;
import com.ch999.user.view.AccountUnbindActivity;
import com.ch999.user.view.UserMobileUpdateActivity;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ACache;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;

public class AccountManagerActivity extends PririlixBaseActivity implements View.OnClickListener, LoginConnector.LoginFindPwd, UserConnector.UpdatePwd {
    String TAG = getClass().getSimpleName();
    private ImageView mBackImg;
    private TextView mQQBd;
    /**
     * Kept in a field so onActivityResult can pass the QQ login result to the same listener that
     * BDQQ built.
     */
    private IUiListener mIUiListener;
    private Tencent mTencent;
    private TextView mWeixinBd;
    private IWXAPI mWXAPI;
    private TextView mDestoryAccount;

    private LinearLayout llPWD;
    private LinearLayout llWeiXin;

    private LinearLayout llQQ;
    private RegisterControl mRegisterControl;
    private LoginPresenter mLoginPresenter;
    /**
     * Latest result of getUserBindInfo and null until the first successful fetch; onClick treats
     * null as not bound and starts a new bind.
     */
    private BindUserInfo bindUserInfo;
    /**
     * Sent as the state of the WeChat authorisation request.
     */
    public static String BING_WX = "AccountManager_WX";
    private TextView tvPhoneBd;
    private UserPresenter mUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),true);
        mRegisterControl = new RegisterControl(context);
        // Registering here and unregistering in onDestroy keeps onPostEvent receiving WeChat
        // authorisation codes for the whole life of the screen.
        BusProvider.getInstance().register(this);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        mBackImg = (ImageView) findViewById(R.id.back);
        tvPhoneBd=(TextView)findViewById(R.id.tv_phone_bd);
        mDestoryAccount=findViewById(R.id.tv_destory_account);
        mDestoryAccount.setOnClickListener(this);
        llPWD=findViewById(R.id.ll_pwd);
        llPWD.setOnClickListener(this);
        llQQ=(LinearLayout)findViewById(R.id.ll_QQ);
        llQQ.setOnClickListener(this);
        llWeiXin=findViewById(R.id.ll_weixin);
        llWeiXin.setOnClickListener(this);
        mWeixinBd = (TextView) findViewById(R.id.tv_weixin_bd);
        mQQBd = (TextView) findViewById(R.id.tv_qq_bd);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        mRegisterControl=new RegisterControl(this);
        String mobile=BaseInfo.getInstance(context).getInfo().getUserMobile();
        if(!TextUtils.isEmpty(mobile)){
            tvPhoneBd.setVisibility(View.VISIBLE);
            // An 11-character number keeps its first 3 and last 4 characters, so "12345678901"
            // becomes "123****8901"; any other length is shown unmasked.
            if(mobile.length()==11){
                tvPhoneBd.setText(mobile.substring(0,3)+"****"+mobile.substring(7));
            }else{
                tvPhoneBd.setText(mobile);
            }

        }else {
            tvPhoneBd.setVisibility(View.GONE);
            tvPhoneBd.setText("未绑定");
        }
        mBackImg.setOnClickListener(this);
    }

    /**
     * Each flag is handled on its own: bound with a nickname shows the nickname, bound without one
     * shows the bound text, and not bound or a null result shows the unbound text.
     */
    public void getUserBindInfo() {
        mRegisterControl.checkUserBindInfo(new ResultCallback<BindUserInfo>(context,new JsonGenericsSerializator()) {

            @Override
            public void onError(Call request, Exception e,int code) {
                CustomMsgDialog.showToastDilaog(context, e.getMessage());
            }

            @Override
            public void onSucc(Object o,String code, String message,int codes) {
                bindUserInfo=(BindUserInfo) o;
                if (bindUserInfo != null && bindUserInfo.isWxBind()) {
                    if (!TextUtils.isEmpty(bindUserInfo.getWxnickname())) {
                        mWeixinBd.setText(bindUserInfo.getWxnickname());
                    } else {
                        mWeixinBd.setText("已绑定");
                    }
                } else {
                    mWeixinBd.setText("未绑定");
                }
                if (bindUserInfo != null && bindUserInfo.isQqBind()) {
                    if (!TextUtils.isEmpty(bindUserInfo.getQqnickname())) {
                        mQQBd.setText(bindUserInfo.getQqnickname());
                    } else {
                        mQQBd.setText("已绑定");
                    }
                } else {
                    mQQBd.setText("未绑定");
                }
            }
        });
    }

    @Override
    public void setUp() {
        mLoginPresenter=new LoginPresenter(this);
        mUserPresenter=new UserPresenter(this);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Hides the loading dialog that startWeiXin or BDQQ showed once the user returns from the
        // third-party app or the unbind screen; the refetch below then updates the labels.
        if(dialog!=null){
            dialog.dismiss();
        }
        getUserBindInfo();
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than an else chain, but each id matches at most one
        // of them.
        int id = v.getId();
        if(id==R.id.back) {
            finish();
        }
        if(id==R.id.ll_QQ) {
            // Passes the stored QQ openid and nickname with an empty unionid; the WeChat branch
            // below also passes the unionid taken from the user's WeChat info.
            if (bindUserInfo != null && bindUserInfo.isQqBind()) {
                Intent intent = new Intent(context, AccountUnbindActivity.class);
                intent.putExtra("type", "QQ");
                intent.putExtra("openid", bindUserInfo.getQqopenid());
                intent.putExtra("unionid", "");
                intent.putExtra("nickName", bindUserInfo.getQqnickname());
                startActivity(intent);
            } else {
                BDQQ();
            }
        }
        if (id==R.id.ll_weixin) {
            if (bindUserInfo != null && bindUserInfo.isWxBind()) {
                Intent intent = new Intent(context, AccountUnbindActivity.class);
                intent.putExtra("type", "微信");
                intent.putExtra("openid", bindUserInfo.getWxopenid());
                intent.putExtra("unionid", bindUserInfo.getUserWxInfo().getUnionid());
                intent.putExtra("nickName", bindUserInfo.getWxnickname());
                startActivity(intent);
            } else {
                startWeiXin();
            }

        }
        if(id==R.id.ll_phone){
            UpdateInfoData data = new UpdateInfoData();
            data.setUpdateCode(4);
            data.setMobile(BaseInfo.getInstance(context).getInfo().getUserMobile());
            Intent intent=new Intent(context, UserMobileUpdateActivity.class);
            intent.putExtra("project","手机号码");
            intent.putExtra("update",data);
            startActivity(intent);
        }
        if(id==R.id.ll_pwd){

            // Asks only after the login check reports a signed-in user; tag 0 here is the tag that
            // onSucc(int, Object) switches on.
            BaseInfo.getInstance(context).checkLogin().subscribe(loginInfo -> {
                if (loginInfo) {
                    mUserPresenter.isHasLoginPwd(0, context);
                }
            });
        }
        if(id==R.id.tv_destory_account){
            new MDRouters.Builder().build("https://m.shop.example/member/edit/log-off/info").create(context).go();
        }
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Only LOGIN_WX is handled; its content is the WeChat authorisation code, and an empty
        // code is ignored.
        switch (event.getAction()) {

            case BusAction.LOGIN_WX:
                String code = event.getContent();
                if (!TextUtils.isEmpty(code)) {
                    // Exchanges the code for WeChat account details through the login presenter,
                    // which reports back through this screen's presenter callbacks.
                    mLoginPresenter.accountGetWXInfo(context,code, false);}
                break;
        }
    }


    /**
     * Shows the loading dialog and sends a WeChat authorisation request for user info scope,
     * tagged with BING_WX; the code arrives later as a LOGIN_WX bus event.
     */
    public void startWeiXin() {
        dialog.show();
        mWXAPI = WXAPIFactory.createWXAPI(context, AppKey.WX_APP_ID, true);
        mWXAPI.registerApp(AppKey.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = BING_WX;
        mWXAPI.sendReq(req);
        // Shows the install prompt when WeChat is not installed or its supported API level is
        // below the given minimum.
        if (mWXAPI.getWXAppSupportAPI() < 570425345 || !mWXAPI.isWXAppInstalled()) {
            CustomMsgDialog.showToastWithDilaog(context, "请安装微信");
        }

    }
    /**
     * QQ（第三方登录）
     */
    private void BDQQ() {
        // The dialog is dismissed in onResume or in the presenter callbacks.
        dialog.show();

        mTencent = Tencent.createInstance(AppKey.QQ_APP_ID, this);
        if (mTencent==null) {
            return;
        }
        // A login is started only when the Tencent session is not valid; its result arrives
        // through onActivityResult and is handled by mIUiListener.
        if (!mTencent.isSessionValid()) {
            mIUiListener = new IUiListener() {

                @Override
                public void onCancel() {
                    Log.e("QQ Login", "User Info Cancel");
                }

                @Override
                public void onComplete(Object response) {
                    Log.e(TAG, "onComplete: " + response);

                    if (response == null) {
                        CustomMsgDialog.showToastWithDilaog(context, "登录失败");
                    } else {
                        // The QQ login response is parsed as JSON and passed on to be checked and
                        // bound.
                        JSONObject jsonObject = JSON.parseObject(response.toString());
                        bind_QQ_CheckInfor(jsonObject);

                    }

                }

                @Override
                public void onError(UiError e) {
                    CustomMsgDialog.showToastWithDilaog(context, "QQ授权失败！");
                }

            };
            mTencent.login(this, "all", mIUiListener);
        } else {
            dialog.dismiss();
            CustomMsgDialog.showToastWithDilaog(context, "请安装QQ");
        }
    }

    /**
     * 检测QQ登录
     */
    public void bind_QQ_CheckInfor(JSONObject jsonObject) {

        // Only a ret of 0 goes on; any other value is dropped with no message.
        int code = jsonObject.getInteger("ret");
        if (code == 0) {
            final String openID = jsonObject.getString("openid");
            final String accessToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            // The openid and access token from the login response are set on the Tencent instance
            // so the user info request below is made as this user.
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(accessToken, expires);

            UserInfo user = new UserInfo(this, mTencent.getQQToken());
            user.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if (response == null) {
                        return;
                    } else {
                        JSONObject jo = JSON.parseObject(response.toString());
                        String nickName = jo.getString("nickname");
                        // Binds the QQ openid with type 2 and the nickname from the profile; an
                        // empty or cancelled profile response binds nothing.
                        mLoginPresenter.userBindOrUnBindManage(context, openID, 2, false, "", nickName, "",false,"");

                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(UiError uiError) {
                }
            });

            mTencent.logout(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both calls are made so the instance and the static dispatcher each get the result, and
        // the static one delivers it to mIUiListener.
        mTencent.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        if (mTencent != null) {
            mTencent.logout(this);
        }
        // Cancels HTTP requests tagged with this activity so callbacks do not reach views that are
        // already destroyed.
        new OkHttpUtils().cancelTag(this);



    }

    @Override
    public void onSucc(Object data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The message from a successful bind is shown and the labels are refetched. The four
        // cached bind keys are then cleared so a later rebind prompt starts a new WeChat
        // authorisation.
        CustomMsgDialog.showToastDilaog(context, data.toString());
        getUserBindInfo();
        ACache.get(context).remove("bindOpenid");
        ACache.get(context).remove("bindUnionid");
        ACache.get(context).remove("bindNickname");
        ACache.get(context).remove("bindWeixinInfo");
    }

    @Override
    public void onFail(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A message carrying the showMsg marker is shown in a dialog with the marker removed, so
        // "showMsgAlready bound" shows "Already bound"; other messages appear as a toast.
        if (msg.contains("showMsg")) {
            UITools.showMsg(context, msg.replace("showMsg", ""));
        } else {
            CustomMsgDialog.showToastDilaog(context, msg);
        }
    }

    @Override
    public void updatePwdSucc(Object data) {
        // The result is cast to the bind data type and its rebind tip is shown. Confirming retries
        // the WeChat bind with type 1 and force set true, using the openid, unionid, nickname and
        // WeChat info cached under the bind keys. If no unionid is cached, it starts WeChat
        // authorisation again.
        UserBindManageData mUserBindManageData = (UserBindManageData) data;

        UITools.showMsgAndClick(context, "微信绑定", mUserBindManageData.getRebindTip().getRebindTips(),
                "绑定新账号", "取消", false, (dialog, which) -> {
                    if (!Tools.isEmpty(ACache.get(context).getAsString("bindUnionid"))) {
                        mLoginPresenter.userBindOrUnBindManage(context, ACache.get(context).getAsString("bindOpenid"),
                                1, false, ACache.get(context).getAsString("bindUnionid"),
                                ACache.get(context).getAsString("bindNickname"), "",true, ACache.get(context).getAsString("bindWeixinInfo"));
                    } else {
                        startWeiXin();
                    }
                }, null);
    }

    @Override
    public void onSucc(int tag, Object data) {
        // Tag 0 is the password check started in onClick. A true data value routes to updatepwd
        // with flag 0, any other value with flag 1, and unknown tags are ignored.
        JSONObject object = JSON.parseObject(data.toString());
        switch (tag) {
            case 0:
                Boolean flag = object.getBoolean("data");
                Bundle bundle = new Bundle();
                bundle.putInt("flag", flag ? 0 : 1);
                new MDRouters.Builder().bind(bundle).build("updatepwd").create(context).go();
                break;
        }
    }

    @Override
    public void onFail(int tag, String msg) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading(){}

    @Override
    public void getCodeSucc(Object data){

    }
}
