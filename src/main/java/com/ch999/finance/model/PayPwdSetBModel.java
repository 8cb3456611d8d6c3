package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.PayPwdSetBContract;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Updates the pay password using the SMS code and old password.
 */
public class PayPwdSetBModel implements PayPwdSetBContract.IPayPwdSetModel {
    @Override
    public void updtePayPassword(Context context, String code, String oldPwd, String newPwd, ResultCallback<String> callback) {
        String url="https://member.example/web/api/user/updatePayPassword/v2";
        // newPwd goes as payPassword and oldPwd as oldPayPassword; the code comes from sendCode.
        new OkHttpUtils().post().url(url).param("payPassword",newPwd).param("oldPayPassword",oldPwd).param("code",code).tag(context).build().execute(callback);
    }

    @Override
    public void sendCode(Context context, ResultCallback<String> callback) {
        String url="https://member.example/web/api/user/sendPayPwdVerify/v1";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }
}
