/*
 * Builds and sends the HTTP requests behind login, registration, password reset and third-party
 * account binding. Every method creates a fresh OkHttpUtils request, tags it with the given
 * context and hands the parsed result to the caller's callback, so nothing is kept between calls.
 * QQ and WeChat login start with their public OAuth endpoints. WeChat first exchanges an
 * authorization code for an access token, then fetches the profile with that token and the openid.
 * Password and dynamic-code login share one endpoint whose form comes from initLoginParams.
 * Registration is split into three calls: sending a code, checking it, and creating the account.
 */
package com.ch999.user.request;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.API;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.ch999.user.model.CMCCLoginData;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.user.model.QQInfo;
import com.ch999.user.model.ReLoginInfo;
import com.ch999.util.AData;
import com.ch999.util.NewUserData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so it makes no difference whether one instance is shared or a new one is created
 * per call.
 */
public class LoginControl {


    //QQ登录第一步
    public void getUserInfoFromQQ(Context context, JSONObject qqInfo, UserResultCallback<QQInfo> callback) {
        // fastjson's getString returns null for a missing key, so qqInfo must carry both
        // access_token and openid for this profile query to identify the user. The token is paired
        // with the app's own QQ_APP_ID.
        new OkHttpUtils().get()
                .url("https://graph.qq.com/user/get_simple_userinfo")
                .param("access_token", qqInfo.getString("access_token"))
                .param("oauth_consumer_key", AppKey.QQ_APP_ID)
                .param("openid", qqInfo.getString("openid"))
                .param("format", "josn")
                .tag(context)
                .build()
                .execute(callback);
    }

    // 微信登录第1步
    public void getUserInfoFromWeiChat(Context context, String clientId, String secretKey, String code, UserResultCallback<String> callback) {
        // Step one of WeChat login exchanges the one-time code from the WeChat auth callback, with
        // the app id and secret, for an access token. The raw JSON string that comes back holds
        // the access_token and openid that WeiChatInfo needs next.
        new OkHttpUtils().get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .param("appid", clientId)
                .param("secret", secretKey)
                .param("code", code)
                .param("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    // 移动短信直登
    public void getUserInfoValidToken(Context context, String code, ResultCallback<CMCCLoginData> callback) {
        // The code argument is posted as the token field, and the server's verdict comes back as
        // CMCCLoginData.
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/validToken/v2")
                .param("token", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    // 微信登录第2步
    public void WeiChatInfo(Context context, String data, String openId, UserResultCallback<WXData> callback) {
        // Step two of WeChat login: data must be the access token from step one, paired with the
        // same openid, to fetch the user's profile as WXData.
        new OkHttpUtils().get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .param("access_token", data)
                .param("openid", openId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void insertAppInstall(Activity activity, AData data, UserResultCallback<String> callback) {
        // Records this device's install against the account in data: user name, display name and
        // area come from AData, the device id from Tools.getIMEI, and the user id from BaseInfo's
        // stored info. plat is fixed to 1.
        new OkHttpUtils().get()
                .url(API.SALE_EXP)
                .param("act", "InsertAppInstall")
                .param("ch999id", data.getUserName())
                .param("ch999name", data.getName())
                .param("area", data.getArea())
                .param("imei", Tools.getIMEI(activity))
                .param("plat", "1")
                .param("userid", BaseInfo.getInstance(activity).getInfo().getUserId())
                .tag(activity)
                .build()
                .execute(callback);
    }

    //新版登录
    private static Map<String, String> initLoginParams(String username, String password, int type, String verify, String openId, String userUnionId) {
        // Username, password and type are always present, with type turned into its decimal
        // string, so 2 becomes "2". verify, openId and unionId are added only when Tools.isEmpty
        // says they are not empty. A plain password login with no verify code and no third-party
        // ids therefore gives a map of exactly three entries.
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("type", type+"");

        if(!Tools.isEmpty(verify)){
            params.put("verify", verify);
        }

        if(!Tools.isEmpty(openId)){
            params.put("openId", openId);
        }

        // The name changes on the way out: userUnionId is sent under the key unionId.
        if(!Tools.isEmpty(userUnionId)){
            params.put("unionId", userUnionId);
        }
        return params;
    }

    /**
     * Posts the map from initLoginParams. The result is delivered as a raw String, which the
     * caller parses.
     */
    public void getNewLogin(Context context, String username, String password, int type, String verify, String openId, String userUnionId , UserResultCallback<String> callback) {
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/login/v2")
                .params(initLoginParams(username, password, type, verify, openId,userUnionId))
                .tag(context)
                .build()
                .execute(callback);
    }

    //新版拿动态密码
    private static Map<String, String> initGetParams(String phone, String verify, boolean needCheck) {
        // phone is always present. verify is added only when not empty. needCheck adds needCheck=1
        // only when true, and nothing is sent for false. For example, a phone number plus a verify
        // value with needCheck true gives three entries.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        if(!Tools.isEmpty(verify)){
            params.put("verify", verify);
        }

        if(needCheck){
            params.put("needCheck", "1");
        }

        return params;
    }

    /**
     * Requests a dynamic password by SMS for phone, using the form from initGetParams.
     */
    public void getDynamicPwdSms(Context context, String phone, String verify, boolean needCheck , UserResultCallback<String> callback) {
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/dynamicPwdSms/v2")
                .params(initGetParams(phone, verify, needCheck))
                .tag(context)
                .build()
                .execute(callback);
    }

    //注册获取验证码
    public void registerSendVerify(Context context, String phone, String imgCode , ResultCallback<String> callback) {
        // First registration step: asks for an SMS code for mobile, with imgCode passed through as
        // given.
        new OkHttpUtils().get()
                .url("https://m.shop.example/web/api/user/registerSendVerify/v2")
                .param("mobile", phone)
                .param("imgCode", imgCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    //注册验证验证
    public void checkRegisterCode(Context context, String mobile, String SMSCode, ResultCallback<String> callback) {
        // Second step: checks the SMS code against mobile. This call creates no account.
        new OkHttpUtils().get()
                .url("https://m.shop.example/web/api/user/registerVerification/v1")
                .param("mobile", mobile)
                .param("SMSCode", SMSCode)
                .tag(context)
                .build()
                .execute(callback);
    }

    //注册
    public void register(Context context, String mobile, String SMSCode, String password, String unionId , ResultCallback<NewUserData.DataBean> callback) {
        // Final step: posts mobile, the SMS code and the password. The unionId argument goes out
        // under the key openId.
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/register/v1")
                .param("mobile", mobile)
                .param("SMSCode", SMSCode)
                .param("password", password)
                .param("openId", unionId)
                .tag(context)
                .build()
                .execute(callback);
    }

    //找密码(手机修改)
    public void updatePwd(Context context, String mobile, String validCode, String pwd, ResultCallback<String> callback) {
        // Resets the password for mobile using validCode. Nothing in this request identifies a
        // logged-in user.
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/updatePwd/v2")
                .param("validCode", validCode)
                .param("mobile", mobile)
                .param("password", pwd)
                .tag(context)
                .build()
                .execute(callback);
    }

    //qq,微信登录接口
    public void isBing(Context context, String type, String openId, String unionId, UserResultCallback<String> callback) {
        // Posts the third-party openId and unionId with type. The raw response string is left for
        // the caller to interpret.
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/qqOrWeixinLogin/v1")
                .param("openId", openId)
                .param("type", type)
                .param("unionId", unionId)
                .tag(context)
                .build()
                .execute(callback);
    }

    //检查是否绑定手机号
    public void checkBindByPhone(Context context, String phone, String type, ResultCallback<CheckBindPhoneResult> callback) {
        // The result arrives as CheckBindPhoneResult, the same type LoginBangding.isPhoneBind
        // receives.
        new OkHttpUtils().get()
                .url("https://m.shop.example/web/api/user/checkBindByPhone")
                .param("phone", phone)
                .param("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    //qq,微信绑定接口
    public void bindAccount(Context context, String bindType, String unionId, String type, String userName,
                            String pwd, String openId, String account, String weixinInfo,ResultCallback<NewUserData.DataBean> callback) {
        // weixinInfo is sent only when bindType is anything other than "1". Because the literal is
        // compared first, this includes a null bindType. The map is merged into the params before
        // the fixed fields are added.
        HashMap map = new HashMap();
        if(!"1".equals(bindType)){
            map.put("weixinInfo", weixinInfo);
        }
        new OkHttpUtils().post()
                .url("https://m.shop.example/web/api/user/qqOrWeixinBind/v1")
                .params(map)
                .param("type", type)
                .param("username", userName)
                .param("password", pwd)
                .param("openId", openId)
                .param("bindType", bindType)
                .param("unionId", unionId)
                .param("nickname", account)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends no parameters of its own and receives ReLoginInfo.
     */
    public void getReLoginInfo(Context context, ResultCallback<ReLoginInfo> callback) {
        new OkHttpUtils().get()
                .url("https://m.shop.example/web/api/user/reLoginInfo/v1")
                .tag(context)
                .build()
                .execute(callback);
    }


}
