package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.ConsumePaymentContract;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Loads one month's consumption and repayment records.
 */
public class ConsumePaymentModel implements ConsumePaymentContract.IConsumePaymentModel {
    private final Context mContext;

    public ConsumePaymentModel(Context context){
        mContext=context;
    }

    /**
     * y and m are passed through unchanged as repaymentDateY and repaymentDateM; their format is
     * whatever the server expects.
     */
    @Override
    public void requestMonthPayment(String y, String m, ResultCallback<ConsumePaymentEntity> callback) {
        String url = "https://installment-api.example/api/installment/installmentOrder/consumeRecords/detail";
        new OkHttpUtils()
                .get()
                .url(url)
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("repaymentDateY", y)
                .param("repaymentDateM", m)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
