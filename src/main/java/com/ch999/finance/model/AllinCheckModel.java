package com.ch999.finance.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.Date;

/**
 * Sends and checks the verification code for the Allin step.
 */
public class AllinCheckModel {
    private final Context mContext;
    public AllinCheckModel(Context context){
        mContext=context;
    }
    public void sendAllinCode(ResultCallback<String> callback){
        // The "t" param is the current time in milliseconds, which makes each send request URL
        // distinct.
        new OkHttpUtils().post().url("https://installment-api.example/api/installment/installmentOrder/sendAllinCode").param("t",""+new Date().getTime()).tag(mContext).build().execute(callback);
    }
    public void checkAllinCode(String code,ResultCallback<String> callback){
        new OkHttpUtils().post().url("https://installment-api.example/api/installment/installmentOrder/checkAllinCode").param("code",code).tag(mContext).build().execute(callback);
    }
}
