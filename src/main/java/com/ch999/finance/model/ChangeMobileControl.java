package com.ch999.finance.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Phone change flow: send a code to the phone, check it, then update the number.
 */
public class ChangeMobileControl {
    /**
     * 校验手机
     * @param context
     */
    public void verifyMobile(Context context,String telephone, ResultCallback<String> callback){
        String url="https://installment-api.example/api/installment/installmentUser/sendValiCode";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("telephone",telephone)
                .tag(context)
                .build()
                .execute(callback);

    }

    /**
     * 更换手机号
     * @param context
     * @param telephone
     * @param callback
     */
    public void changeMobile(Context context, String telephone,String platUserId,String code, ResultCallback<String> callback){
        // platUserId identifies the installment account whose phone is replaced; the code must be
        // one sent for this telephone.
        String url="https://installment-api.example/api/installment/installmentUser/updatePhone";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("telephone",telephone)
                .param("platUserId",platUserId)
                .param("code",code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 校验验证码
     * @param context
     * @param telephone
     * @param callback
     */
    public void checkCode(Context context, String telephone,String code, ResultCallback<String> callback){
        String url="https://installment-api.example/api/installment/installmentUser/checkValiCode";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("telephone",telephone)
                .param("code",code)
                .tag(context)
                .build()
                .execute(callback);
    }
}
