package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Stateless credit certification lookup.
 */
public class CreditManageModel {
    /**
     * taskId is sent as given to fetch that certification task's result.
     */
    public void getCertification(Context context,String taskId, ResultCallback<CreditData> callback){
        String url="https://installment-api.example/api/installment/user/v2/certification";
        new OkHttpUtils().get().url(url).param("taskId",taskId).tag(context).build().execute(callback);
    }
}
