package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.PayPwdSetAContract;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Sends and checks the SMS code before the pay password is set.
 */
public class PayPwdSetAModel implements PayPwdSetAContract.IFindPwdBModel {
    @Override
    public void sendCode(Context context, ResultCallback<String> callback) {

        // Same endpoint as PayPwdSetBModel.sendCode.
        String url="https://member.example/web/api/user/sendPayPwdVerify/v1";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }

    @Override
    public void validtCode(Context context, String code, ResultCallback<String> callback) {
        String url="https://member.example/web/api/user/payPwdSmsCheck/v1";
        new OkHttpUtils().get().url(url).param("code",code).tag(context).build().execute(callback);
    }
}
