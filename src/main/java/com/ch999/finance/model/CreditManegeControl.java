package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Static helpers for the user's credit profile and repayments.
 */
public class CreditManegeControl {

    public static void getUserInfo(Context context, ResultCallback<UserCreditInfoEntity> callback){
        String url="https://installment-api.example/api/installment/user/v2/userCreditInfo";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }
    /**
     * areaInfo is sent as "address" and provideCode as "areaProvenceCode"; the names differ
     * between the method and the wire.
     */
    public static void saveUserInfo(Context context,String area,String areaInfo,String provideCode,String cityCode,String countyCode, ResultCallback<String> callback){
        String url="https://installment-api.example/api/installment/user/v2/saveCreditInfo";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("area",area)
                .param("address",areaInfo)
                .param("areaProvenceCode",provideCode)
                .param("areaCityCode",cityCode)
                .param("areaCountyCode",countyCode)
                .tag(context)
                .build()
                .execute(callback);
    }
    public static void getRepayments(Context context, ResultCallback<RepaymentsEntity> callback){
        String url="https://installment-api.example/api/installment/user/v2/repayments";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }

}
