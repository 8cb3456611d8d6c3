/*
 * Drives the login, social sign-in, phone-binding and password screens. It sends requests through
 * LoginControl, RegisterControl and PririlixBaseControl and routes each answer to one of three
 * view callbacks. An instance holds only the view its constructor received, so each method must be
 * called on a presenter built with the view that method reports to. Every successful login,
 * whether by password, SMS code, operator token, QQ, WeChat or binding, passes through saveLogin.
 * QQ and WeChat sign-in take two steps: loginSocial starts the platform SDK, then uiListener or
 * loadWXUserInfo continues through socialLogin, which either logs the user in or opens the bind
 * screen.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.statistics.Statistics;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.request.LoginConnector;
import com.ch999.user.request.LoginControl;
import com.ch999.user.request.RegisterControl;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import okhttp3.Call;

/**
 * Login, binding and password requests of the login screens. Each constructor sets only its own
 * view: the login screens (LoginView), the bind screen (LoginBangding) or the password screens
 * (LoginFindPwd); a method reports to the view its screens use.
 */
public class LoginPresenter {

    /**
     * Type values that loginSocial compares against with equals; any other string starts nothing.
     */
    public static final String QQ = "qq";
    public static final String WEICHAT = "weichat";

    /** Login answers: 0 logged in, 2000 the password is too weak, 2001 an image check is needed. */
    private static final int CODE_OK = 0;
    private static final int CODE_WEAK_PASSWORD = 2000;
    private static final int CODE_NEED_VERIFY = 2001;

    /**
     * One LoginControl is shared by every request this presenter sends.
     */
    private final LoginControl loginControl = new LoginControl();

    /**
     * Only one of these three views is set per instance; the others stay null for its whole life.
     */
    private LoginConnector.LoginView loginView;
    private LoginConnector.LoginBangding bangdingView;
    private LoginConnector.LoginFindPwd findPwdView;

    /**
     * Created on the first QQ login and then kept, so repeated logins and logOut use the same
     * Tencent instance.
     */
    private Tencent mTencent;

    /** The QQ login's answer: a signed-in QQ user is looked up and logged in through the server. */
    public final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The listener reports only to loginView, so a presenter built for another view
            // ignores QQ answers; a null response has nothing to parse.
            if (loginView == null || response == null) {
                return;
            }
            // The openid is read here, before the asynchronous lookup, so the inner callback can
            // pass it on to socialLogin.
            JSONObject qqInfo = JSON.parseObject(response.toString());
            String openId = qqInfo.getString("openid");
            // A LoginView is either a Fragment, whose host activity is used, or is itself cast to
            // Context; a view that is neither would throw ClassCastException here.
            Context context = loginView instanceof Fragment ? ((Fragment) loginView).getActivity() : (Context) loginView;
            loginControl.getUserInfoFromQQ(context, qqInfo, new UserResultCallback<QQInfo>(context, new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    loginView.showLoginFailed(e.getMessage());
                }

                @Override
                public void onSucc(Object response, String message, String code, int id) {
                    // The QQInfo answer itself is not used; success only triggers the bind check
                    // with type "1", an empty unionId and no WXData.
                    socialLogin(context, "1", openId, "", null);
                }
            });
        }

        @Override
        public void onError(UiError uiError) {
            if (loginView != null) {
                loginView.showLoginFailed(uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (loginView != null) {
                loginView.showLoginFailed("登录已取消");
            }
        }
    };

    /**
     * Each constructor sets exactly one view, which decides the group of methods this instance can
     * serve.
     */
    public LoginPresenter(LoginConnector.LoginView loginView) {
        this.loginView = loginView;
    }

    public LoginPresenter(LoginConnector.LoginBangding bangdingView) {
        this.bangdingView = bangdingView;
    }

    public LoginPresenter(LoginConnector.LoginFindPwd findPwdView) {
        this.findPwdView = findPwdView;
    }

    /**
     * Prefers the server's "userMsg" and falls back to "msg" when it is empty; for example,
     * {"userMsg":"","msg":"x"} gives "x".
     */
    private static String userMsg(JSONObject json) {
        String msg = json.getString("userMsg");
        return Tools.isEmpty(msg) ? json.getString("msg") : msg;
    }

    /**
     * Keeps the logged-in user: the profile, the sign ticket that later requests send as
     * Authorization, and the login flags.
     */
    public static void saveLogin(Context context, UserData userData) {
        // Stores the profile, then records the sign ticket separately under "signTicket".
        BaseInfo.getInstance(context).saveInfo(userData);
        BaseInfo.getInstance(context).update("signTicket", userData.getSignTicket());
        ACache.get(context).put("login", "true");
        // "login_cache" is given a lifetime of 2592000 seconds (30 days), while "login" has no
        // expiry.
        ACache.get(context).put("login_cache", "true", 2592000);
        // Requires extra.userInfo to be present; toUserData builds that branch so bind answers
        // satisfy it.
        Statistics.getInstance().setUserId(userData.getExtra().getUserInfo().getUserId());
    }

    /** The user of a register or bind answer in the login's shape. */
    private static UserData toUserData(NewUserData.DataBean data) {
        // Only the fields saveLogin and the screens read are filled: the sign ticket goes into
        // both signTicket and userinfo's authorization, and the numeric userId is turned into a
        // string by concatenation.
        UserData userData = new UserData();
        UserData.UserinfoBean userinfoBean = new UserData.UserinfoBean();
        UserData.ExtraBean extraBean = new UserData.ExtraBean();
        UserData.ExtraBean.UserInfoBean userInfoBean = new UserData.ExtraBean.UserInfoBean();
        userData.setData(data.getUserId() + "");
        userData.setSignTicket(data.getSignTicket());
        userinfoBean.setAuthorization(data.getSignTicket());
        userinfoBean.setUsername(data.getUsername());
        userInfoBean.setUserId(data.getUserId() + "");
        userInfoBean.setUserName(data.getUsername());
        extraBean.setUserInfo(userInfoBean);
        userData.setUserinfo(userinfoBean);
        userData.setExtra(extraBean);
        return userData;
    }

    /**
     * Logs in with a password (type 2) or an SMS code (type 1); openId / unionId bind a QQ or
     * WeChat account at the same time.
     */
    public void login(Activity context, String username, String password, int type, String verify, String openId, String unionId) {
        // The raw answer is parsed by hand here because its "code" chooses among four outcomes,
        // and only code 0 carries a user.
        loginControl.getNewLogin(context, username, password, type, verify, openId, unionId, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.showLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                JSONObject json = JSON.parseObject(response.toString());
                // getIntValue yields 0 when "code" is missing, so such an answer takes the success
                // branch and its "data" is parsed.
                switch (json.getIntValue("code")) {
                    case CODE_OK:
                        // The login is saved before the view is told, so the screen that opens
                        // next already sees the stored user.
                        UserData userData = JSON.parseObject(json.getString("data"), UserData.class);
                        saveLogin(context, userData);
                        loginView.showLoginSuccess(userData);
                        break;
                    case CODE_NEED_VERIFY:
                        loginView.showCodeImage(userMsg(json));
                        break;
                    case CODE_WEAK_PASSWORD:
                        // Neither the weak-password case nor the image-check case saves a login;
                        // the view decides the next step.
                        loginView.showSafeDialog(username, type);
                        break;
                    default:
                        loginView.showLoginFailed(userMsg(json));
                        break;
                }
            }
        });
    }

    /** Refreshes the logged-in user's info (level, cart count...) kept for the other screens. */
    public void getUserInfo(Context context) {
        // Returns silently on a null context, because both the request and ACache need one.
        if (context == null) {
            return;
        }
        new PririlixBaseControl().getUserInfo(context, new ResultCallback<BaseUserInfoData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                BaseUserInfoData info = (BaseUserInfoData) response;
                // Only the level is kept from the answer, stored as a string under "userlevel".
                ACache.get(context).put("userlevel", String.valueOf(info.getLevel()));
            }
        });
    }

    /** Sends the login SMS code; the server may first ask for an image check (2001). */
    public void dynamicPWD(Context context, String phone, String verify, boolean needCheck) {
        // Mirrors bangdingDynamicPWD but reports to loginView; needCheck and verify are passed to
        // the SMS request unchanged.
        loginControl.getDynamicPwdSms(context, phone, verify, needCheck, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.showLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                JSONObject json = JSON.parseObject(response.toString());
                // Code 2001 asks for an image check and code 0 means the SMS was sent; any other
                // code is shown as a failure using userMsg.
                if (json.getIntValue("code") == CODE_NEED_VERIFY) {
                    loginView.showCodeImage(userMsg(json));
                } else if (json.getIntValue("code") == CODE_OK) {
                    loginView.showDynamicPWD();
                } else {
                    loginView.showLoginFailed(userMsg(json));
                }
            }
        });
    }

    /** One-key login: the operator's token is exchanged for the user's login. */
    public void getUserInfoValidToken(Activity context, String token) {
        // This answer arrives already deserialized as CMCCLoginData, which is a UserData, so it is
        // saved and shown without parsing any code.
        loginControl.getUserInfoValidToken(context, token, new ResultCallback<CMCCLoginData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.showLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                CMCCLoginData data = (CMCCLoginData) response;
                saveLogin(context, data);
                loginView.showLoginSuccess(data);
            }
        });
    }

    /** Starts the QQ or WeChat sign-in; its answer comes back through uiListener or the WeChat code. */
    public void loginSocial(Fragment fragment, String type) {
        // The fragment must be attached, since its activity is used for both SDKs.
        Activity activity = fragment.getActivity();
        if (QQ.equals(type)) {
            if (mTencent == null) {
                // The application context is passed so the kept Tencent instance does not hold
                // onto this activity.
                mTencent = Tencent.createInstance(AppKey.QQ_APP_ID, activity.getApplicationContext());
            }
            mTencent.login(activity, "all", uiListener);
        } else if (WEICHAT.equals(type)) {
            // The app is registered with WeChat before the installed check; without WeChat
            // installed, the failure is reported and no request is sent.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AppKey.WX_APP_ID, true);
            wxApi.registerApp(AppKey.WX_APP_ID);
            if (!wxApi.isWXAppInstalled()) {
                loginView.showLoginFailed("您还未下载安装微信app！");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            // The WeChat answer does not return to this class directly; its code later reaches
            // loadWXUserInfo or accountGetWXInfo.
            wxApi.sendReq(req);
        }
    }

    /** With the code of a WeChat sign-in, logs in the account bound to that WeChat user. */
    public void loadWXUserInfo(Activity context, String code) {
        // An empty code ends the flow without reporting anything to the view.
        if (Tools.isEmpty(code)) {
            return;
        }
        // WeChat uses type "2" and passes its unionId and full WXData, so the bind screen can use
        // the WeChat profile.
        getWXInfo(context, code, (wxData, openId) -> socialLogin(context, "2", openId, wxData.getUnionid(), wxData));
    }

    private interface WXInfoListener {
        void onWXInfo(WXData wxData, String openId);
    }

    /**
     * Chains two requests: the code is exchanged for a token answer holding openid and
     * access_token, then those fetch the WXData profile. The listener runs only when both requests
     * succeed, and any failure goes to reportFailure.
     */
    private void getWXInfo(Context context, String code, WXInfoListener listener) {
        loginControl.getUserInfoFromWeiChat(context, AppKey.WX_APP_ID, "", code, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                reportFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                JSONObject token = JSON.parseObject(response.toString());
                String openId = token.getString("openid");
                loginControl.WeiChatInfo(context, token.getString("access_token"), openId, new UserResultCallback<WXData>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        reportFailure(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String message, String status, int id) {
                        listener.onWXInfo((WXData) response, openId);
                    }
                });
            }
        });
    }

    /**
     * getWXInfo serves both the login screen and the account screen, so failures go to whichever
     * view is set; on a presenter built for the bind screen they are dropped.
     */
    private void reportFailure(String message) {
        if (loginView != null) {
            loginView.showLoginFailed(message);
        } else if (findPwdView != null) {
            findPwdView.onFail(message);
        }
    }

    /** Logs in the account bound to a QQ (type "1") or WeChat (type "2") user, the bind screen's types; unbound users go to the bind screen. */
    private void socialLogin(Context context, String type, String openId, String unionId, WXData wxData) {
        // Asks the server whether the social user is already bound; only an answer with code 0
        // carries a user to log in.
        loginControl.isBing(context, type, openId, unionId, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.showLoginFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                JSONObject json = JSON.parseObject(response.toString());
                if (json.getIntValue("code") == CODE_OK) {
                    UserData userData = JSON.parseObject(json.getString("data"), UserData.class);
                    saveLogin(context, userData);
                    loginView.showLoginSuccess(userData);
                } else {
                    // Any non-zero code opens the bind screen, with the type, openid and unionId
                    // under the keys that screen reads; wxData is null for QQ.
                    Bundle bundle = new Bundle();
                    bundle.putString("bindType", type);
                    bundle.putString("openid", openId);
                    bundle.putString("unionId", unionId);
                    loginView.showBangding(wxData, bundle);
                }
            }
        });
    }

    /** Leaves the QQ session when the login screen goes. */
    public void logOut(Fragment fragment) {
        // Without a QQ login this session, or once the fragment is detached, there is nothing to
        // log out.
        if (mTencent != null && fragment.getActivity() != null) {
            mTencent.logout(fragment.getActivity());
        }
    }

    /** The account the safety check is about. */
    public void getReLoginInfo(Context context) {
        // Reports through loginView's generic onFail and onSucc, handing the ReLoginInfo object on
        // as it is.
        loginControl.getReLoginInfo(context, new ResultCallback<ReLoginInfo>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loginView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                loginView.onSucc(response);
            }
        });
    }

    /** Sends the SMS code for binding a phone number. */
    public void bangdingDynamicPWD(Context context, String phone, String verify, boolean needCheck) {
        // Same request and code handling as dynamicPWD, but every outcome goes to the bind screen,
        // and failures go through askCodeFailure.
        loginControl.getDynamicPwdSms(context, phone, verify, needCheck, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bangdingView.askCodeFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                JSONObject json = JSON.parseObject(response.toString());
                if (json.getIntValue("code") == CODE_NEED_VERIFY) {
                    bangdingView.showCodeImage(userMsg(json));
                } else if (json.getIntValue("code") == CODE_OK) {
                    bangdingView.showDynamicPWD();
                } else {
                    bangdingView.askCodeFailure(userMsg(json));
                }
            }
        });
    }

    /**
     * Checks whether the phone is already bound for the given type; the isIsBind flag and the full
     * result go to the bind screen, and a request error is shown through askCodeFailure.
     */
    public void checkBindByPhone(Context context, String phone, String type) {
        loginControl.checkBindByPhone(context, phone, type, new ResultCallback<CheckBindPhoneResult>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                bangdingView.askCodeFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                CheckBindPhoneResult result = (CheckBindPhoneResult) response;
                bangdingView.isPhoneBind(result.isIsBind(), result);
            }
        });
    }

    /** Binds the QQ / WeChat user to the phone's account (created when there is none) and logs it in. */
    public void loginWithUser(Activity context, String bindType, String unionId, String mobile, String code, String openId,
                              String type, String nickname, String weixinInfo) {
        // The arguments are passed in bindAccount's own order, with type ahead of mobile, which
        // differs from this method's parameter order.
        loginControl.bindAccount(context, bindType, unionId, type, mobile, code, openId, nickname, weixinInfo,
                new ResultCallback<NewUserData.DataBean>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        bangdingView.bangdingFailure(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String message, String status, int id) {
                        // The bind answer has a different shape from a login, so it is converted
                        // by toUserData before saving; the save happens before the screen is told.
                        saveLogin(context, toUserData((NewUserData.DataBean) response));
                        bangdingView.bangdingSucc(response);
                    }
                });
    }

    /** Sends the SMS code for a password change; without a number, to the logged-in user's phone. */
    public void getCode(Context context, String phone, String verify) {
        // An empty phone falls back to the stored user's mobile, so a logged-in user can change
        // the password without typing a number.
        String mobile = Tools.isEmpty(phone) ? BaseInfo.getInstance(context).getInfo().getUserMobile() : phone;
        // needCheck is always false for this request, whichever number is used.
        loginControl.getDynamicPwdSms(context, mobile, verify, false, new UserResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                findPwdView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String code, int id) {
                // The raw answer is handed to the screen unparsed; a non-zero code inside it is
                // not checked here.
                findPwdView.getCodeSucc(response);
            }
        });
    }

    /** Sets a new password with the SMS code; without a number, the logged-in user's. */
    public void setPwd(Context context, String phone, String code, String password) {
        String mobile = Tools.isEmpty(phone) ? BaseInfo.getInstance(context).getInfo().getUserMobile() : phone;
        // Uses the same empty-phone fallback as getCode, so both steps target the same number.
        loginControl.updatePwd(context, mobile, code, password, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                findPwdView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object response, String message, String status, int id) {
                findPwdView.onSucc(response);
            }
        });
    }

    /** With the code of a WeChat sign-in, binds that WeChat user to the logged-in account. */
    public void accountGetWXInfo(Context context, String code, boolean rebindFlag) {
        // An empty code ends the flow without reporting anything.
        if (Tools.isEmpty(code)) {
            return;
        }
        getWXInfo(context, code, (wxData, openId) -> {
            // The openid, unionId, nickname and serialized WXData are cached first, then the same
            // values are sent as a WeChat (kind 1) bind with an empty password.
            ACache.get(context).put("bindOpenid", openId);
            ACache.get(context).put("bindUnionid", wxData.getUnionid());
            ACache.get(context).put("bindNickname", wxData.getNickname());
            ACache.get(context).put("bindWeixinInfo", JSON.toJSONString(wxData));
            userBindOrUnBindManage(context, openId, 1, false, wxData.getUnionid(), wxData.getNickname(), "", rebindFlag, JSON.toJSONString(wxData));
        });
    }

    /**
     * Binds (or unbinds) a WeChat (kind 1) or QQ (kind 2) user to the logged-in account. When the
     * WeChat user is bound to another account the answer carries a rebind tip, which the screen
     * offers through updatePwdSucc.
     */
    public void userBindOrUnBindManage(Context context, String openId, int kind, boolean unbind, String unionId,
                                       String nickname, String password, boolean rebindFlag, String wxInfo) {
        // The unbind flag becomes the request's action string, either "unbind" or "bind"; results
        // always go to findPwdView.
        new RegisterControl(context).userBindOrUnBindManage(openId, kind, unbind ? "unbind" : "bind", unionId, nickname, password,
                rebindFlag, wxInfo, new ResultCallback<UserBindManageData>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        findPwdView.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object response, String message, String status, int id) {
                        UserBindManageData data = (UserBindManageData) response;
                        // A rebind tip with non-empty text means the account needs confirmation,
                        // which goes through updatePwdSucc; otherwise the server message is shown,
                        // or "操作成功" when that message is empty.
                        if (data.getRebindTip() != null && !Tools.isEmpty(data.getRebindTip().getRebindTips())) {
                            findPwdView.updatePwdSucc(data);
                        } else {
                            findPwdView.onSucc(Tools.isEmpty(message) ? "操作成功" : message);
                        }
                    }
                });
    }
}
