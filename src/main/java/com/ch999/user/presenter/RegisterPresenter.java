/*
 * Drives the registration screens. Each constructor binds one of three view interfaces (phone,
 * code or password) and creates its own RegisterControl and LoginControl. Each public method sends
 * one request through LoginControl and reports the result to its view: sending a verify code,
 * checking it, or registering, with nothing here enforcing their order. registerUser also builds a
 * UserData from the reply, stores it, sets cache flags, the statistics user id and cookies, and
 * only then notifies the password view. The two views not passed in stay null, so each method
 * works only on a presenter built for a view it reports to.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.statistics.Statistics;
import com.ch999.user.request.LoginControl;
import com.ch999.user.request.RegisterConnector;
import com.ch999.user.request.RegisterControl;
import com.ch999.util.NewUserData;
import com.ch999.util.UserData;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.ACache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class RegisterPresenter {

    RegisterControl control;
    LoginControl loginControl;

    private RegisterConnector.RegisterPhone regPhoneView;

    private RegisterConnector.RegisterCode regCodeView;

    private RegisterConnector.RegisterPassword regPWDView;

    /**
     * Sets only regPhoneView; this view is used by registerCode and subRegisterCode.
     */
    public RegisterPresenter(RegisterConnector.RegisterPhone regPhoneView) {
        this.regPhoneView = regPhoneView;
        control = new RegisterControl();
        loginControl = new LoginControl();
    }

    /**
     * Sets only regCodeView; this view is used by registerCodeAgain and subRegisterCode.
     */
    public RegisterPresenter(RegisterConnector.RegisterCode regCodeView) {
        this.regCodeView = regCodeView;
        control = new RegisterControl();
        loginControl = new LoginControl();
    }

    /**
     * Sets only regPWDView, which registerUser reports to.
     */
    public RegisterPresenter(RegisterConnector.RegisterPassword regPWDView) {
        this.regPWDView = regPWDView;
        control = new RegisterControl();
        loginControl = new LoginControl();
    }

    /**
     * Sends a verify code and passes the reply object to showCodePage; it reports only to
     * regPhoneView, so it needs the phone-view constructor.
     */
    public void registerCode(Context context, String phone, String askToken) {
        loginControl.registerSendVerify(context, phone, askToken, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int stats) {
                regPhoneView.askFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String tip, int stats) {
                regPhoneView.showCodePage(o);
            }
        });


    }

    /**
     * Same request as registerCode but reported to the code view: success only calls
     * showRegisterCode and drops the reply object.
     */
    public void registerCodeAgain(Context context, String phone, String askToken) {
        loginControl.registerSendVerify(context, phone, askToken, new ResultCallback<String>(context, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int stats) {
                regCodeView.securityFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String tip, int stats) {
                regCodeView.showRegisterCode();
            }
        });

    }


    /**
     * Checks the entered code and reports to whichever of the phone or code view is non-null, so
     * it works with either constructor. On a presenter built for the password view, the result
     * goes nowhere.
     */
    public void subRegisterCode(Context context,String mobile,String code){
        loginControl.checkRegisterCode(context, mobile, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int stats) {
                if (regPhoneView != null) {
                    regPhoneView.securityFailure(e.getMessage());
                }
                if (regCodeView != null) {
                    regCodeView.securityFailure(e.getMessage());
                }
            }

            @Override
            public void onSucc(Object result, String msg, String tip, int stats) {
                if(regPhoneView!=null) {
                    regPhoneView.securitySuccess();
                }
                if(regCodeView!=null){
                    regCodeView.securitySuccess();
                }
            }
        });
    }

    public void registerUser(final Activity context, String mobile, String password, String code) {
        // Passes mobile, code and password in that order, which differs from this method's
        // parameter order; the empty string is passed as given.
        loginControl.register(context, mobile, code, password, "", new ResultCallback<NewUserData.DataBean>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int stats) {
                regPWDView.showRegisterFailure(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String tip, int stats) {

                // The cast assumes the reply is a NewUserData.DataBean; any other object here
                // throws ClassCastException.
                NewUserData.DataBean data = (NewUserData.DataBean) o;

                UserData dataBean = new UserData();
                UserData.UserinfoBean userinfoBean = new UserData.UserinfoBean();
                UserData.ExtraBean extraBean = new UserData.ExtraBean();
                UserData.ExtraBean.UserInfoBean userInfoBean = new UserData.ExtraBean.UserInfoBean();
                // userId is appended to an empty string to make text. The same signTicket becomes
                // the sign ticket, the authorization value and, below, several cookies.
                dataBean.setData(data.getUserId() + "");
                dataBean.setSignTicket(data.getSignTicket());
                userinfoBean.setAuthorization(data.getSignTicket());
                userinfoBean.setUsername(data.getUsername());
                userInfoBean.setUserId(data.getUserId() + "");
                userInfoBean.setUserName(data.getUsername());
                extraBean.setUserInfo(userInfoBean);
                dataBean.setUserinfo(userinfoBean);
                dataBean.setExtra(extraBean);

                // Saves the assembled UserData first, then overwrites its signTicket entry, then
                // sets the login flags; login_cache gets an expiry while login gets none.
                BaseInfo.getInstance(context).saveInfo(dataBean);
                BaseInfo.getInstance(context).update("signTicket", data.getSignTicket());
                ACache.get(context).put("login", "true");
                // cached login flag lives for 30 days
                ACache.get(context).put("login_cache", "true", 2592000);
                Statistics.getInstance().setUserId(data.getUserId()+"");
                Tools.setCookie(context, ".vendor.example", "isApp=1");
                Tools.setCookie(context,".vendor.example","ch999MemberID="+data.getUserId());
                Tools.setCookie(context,".vendor.example","signTicket="+data.getSignTicket());
                Tools.setCookie(context,".vendor.example","Authorization="+data.getSignTicket());
                try {
                    // IMEI and serial are joined with a comma and URL-encoded, so the comma is
                    // sent as %2C.
                    String ukey_cookie = Tools.getIMEI(context)+","+Build.SERIAL;
                    Tools.setCookie(context, ".vendor.example", "app_ukey=" + URLEncoder.encode(ukey_cookie, "utf-8"));
                    int cookie_network = Tools.getAPNType(context);
                    Logs.Debug("cookie_network:"+cookie_network);
                    // A type of 0 skips the cookie. Otherwise 1 maps to WIFI, 2 to 2G, 3 to 3G and
                    // any other value to 4G, so a result of 3 sets networkStatus=3G and a result
                    // of 7 sets 4G.
                    if(cookie_network!=0){
                        String network = "";
                        if(cookie_network==1) network = "WIFI";
                        else if(cookie_network==2) network = "2G";
                        else if(cookie_network==3) network = "3G";
                        else network = "4G";
                        Tools.setCookie(context, ".vendor.example", "networkStatus=" + network);
                    }
                } catch (UnsupportedEncodingException e) {
                    // utf-8 is a charset every Java platform must support, so this branch is not
                    // expected to run. If it did, the app_ukey and networkStatus cookies would be
                    // skipped, but the view would still be notified below.
                    e.printStackTrace();
                }
                // Wraps the reply data in a new NewUserData, with only its data set, for the view.
                NewUserData userData = new NewUserData();
                userData.setData(data);
                regPWDView.showRegisterSuccess(userData);
            }
        });

    }

}
