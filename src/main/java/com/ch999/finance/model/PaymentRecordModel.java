/*
 * Fetches two per-user lists from the installment service by GET: payment records and consume
 * records. Both requests carry only the member ID and sign ticket read from BaseInfo. Both are
 * tagged with the stored context and deliver their lists to the caller's ResultCallback. The two
 * methods are independent and can be called in any order.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.PaymentRecordContract;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

public class PaymentRecordModel implements PaymentRecordContract.IPaymentRecordModel {

    /**
     * Source of the BaseInfo lookups and the tag for every request this model sends.
     */
    private final Context mContext;

    public PaymentRecordModel(Context context){
        mContext = context;
    }

    @Override
    public void requestPaymentRecord(ResultCallback<ArrayList<PaymentRecordEntity>> callback) {
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/paymentRecords")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .tag(mContext)
                .build()
                .execute(callback);
    }

    /**
     * Takes the same parameters as requestPaymentRecord; only the endpoint and the callback's
     * element type differ.
     */
    @Override
    public void requestConsumeRecord(ResultCallback<ArrayList<ConsumeRecordEntity>> callback) {
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/consumeRecords")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
