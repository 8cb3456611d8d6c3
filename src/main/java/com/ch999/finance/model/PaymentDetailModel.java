/*
 * Fetches the detail of one installment order by GET. It sends the current user's member ID and
 * sign ticket, read from BaseInfo, together with the given order ID, and hands the response to the
 * caller's ResultCallback as a PaymentDetailEntity.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.PaymentDetailContract;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class PaymentDetailModel implements PaymentDetailContract.IPaymentDetailModel {
    /**
     * Used for every BaseInfo lookup and as the request tag; it is set once in the constructor.
     */
    private final Context mContext;

    public PaymentDetailModel(Context context){
        mContext = context;
    }

    @Override
    public void requestPaymentDetail(String orderID, ResultCallback<PaymentDetailEntity> callback) {
        // Each call builds a fresh request, and the user ID and sign ticket are read from BaseInfo
        // at call time, so they reflect whatever login is current then.
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/detail")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket",BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("orderId", orderID)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
