package com.ch999.finance.model;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class CreditPrivilegesModel {
    public void creditPrivilege(Context context, ResultCallback<String> callback){
        String url="https://installment-api.example/api/installment/user/v2/creditPrivilege";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }
}
