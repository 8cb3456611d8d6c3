/*
 * Sends requests that read and change a user's third-party account bindings. The context passed to
 * the constructor is kept in mContext. It is used to tag every request and, in checkUserBindInfo,
 * to read the stored user id through BaseInfo. The empty constructor leaves mContext unset.
 */
package com.ch999.user.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UserBindManageData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

public class RegisterControl {

    private static String URL_BD_BASE = "https://m.shop.example/web/api/user/";

    public Context mContext;

    public RegisterControl() {
    }

    public RegisterControl(Context context) {
        mContext = context;
    }

    //手机绑定信息
    public void checkUserBindInfo(ResultCallback<BindUserInfo> callback) {
        // The time parameter is the current epoch millis, so no two requests carry an identical
        // query string.
        new OkHttpUtils().get()
                .url(URL_BD_BASE + "checkUserBindInfo/v1")
                .param("userid", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("time", String.valueOf(System.currentTimeMillis()))
                .tag(mContext)
                .build()
                .execute(callback);
    }


    //绑定或解绑
    public void userBindOrUnBindManage(String openid, int biz, String operate, String unionId,
                                       String nickname, String password, boolean rebindFlag, String wXInfo, ResultCallback<UserBindManageData> callback) {

        // A non-empty wXInfo is parsed as JSON and reserialized, so malformed text throws a
        // fastjson exception here before any request is sent. Empty input is passed on unchanged.
        if (!Tools.isEmpty(wXInfo))
            wXInfo = JSON.parseObject(wXInfo).toJSONString();

        // type is always 1. biz goes out as kinds, and rebindFlag is sent as a boolean parameter.
        new OkHttpUtils().post()
                .url(URL_BD_BASE + "userBindManage/v2")
                .param("password", password)
                .param("operate", operate)
                .param("openid", openid)
                .param("kinds", biz)
                .param("unionid", unionId)
                .param("type", 1)
                .param("rebindFlag", rebindFlag)
                .param("weixinInfo", wXInfo)
                .param("nickname", nickname)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
