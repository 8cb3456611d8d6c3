package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Repayment requests; both return PaySuccessEntity.
 */
public class PaymentControl {
    /**
     *提前还款
     * @param orderId
     */
    public void payAhead(Context context, String orderId, ResultCallback<PaySuccessEntity> callback){
        String url="https://installment-api.example/api/cutpay/payInfo/addAheadPayInfo";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("orderId",orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     *主动还款
     * @param paymentIds
     */
    public void payActive(Context context,String paymentIds, ResultCallback<PaySuccessEntity> callback){
        // paymentIds is one string sent unchanged, so any joining of several ids is done by the
        // caller.
        String url="https://installment-api.example/api/cutpay/payInfo/addActivePayInfo";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("paymentIds",paymentIds)
                .tag(context)
                .build()
                .execute(callback);
    }
}
