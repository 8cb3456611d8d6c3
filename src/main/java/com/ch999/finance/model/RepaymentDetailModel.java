/*
 * Fetches the repayment detail for one year and month by GET. It sends the member ID and sign
 * ticket from BaseInfo with the two date parts and returns a RepaymentDetailEntity through the
 * callback.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.RepaymentDetailContract;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class RepaymentDetailModel implements RepaymentDetailContract.IRepaymentDetailModel {
    /**
     * This field is not final, but nothing other than the constructor assigns it.
     */
    private Context mContext;

    public RepaymentDetailModel(Context context){
        mContext = context;
    }

    /**
     * Year and month arrive as strings and are forwarded without validation under the names
     * repaymentDateY and repaymentDateM.
     */
    @Override
    public void requestRepaymentDetail(String paymentDateY,String paymentDateM, ResultCallback<RepaymentDetailEntity> callback) {
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/paymentRecords/detail")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("repaymentDateY", paymentDateY)
                .param("repaymentDateM", paymentDateM)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
