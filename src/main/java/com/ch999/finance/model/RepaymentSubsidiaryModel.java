/*
 * Fetches the items behind one month's repayment by GET and returns a list of
 * RepaymentSubsidiaryEntity through the callback. It uses the same member ID, sign ticket and
 * year/month parameters as RepaymentDetailModel, but sends them to the detail/item endpoint.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.RepaymentSubsidiaryContract;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

public class RepaymentSubsidiaryModel implements RepaymentSubsidiaryContract.IRepaymentSubsidiaryModel {
    private final Context mContext;

    public RepaymentSubsidiaryModel(Context context){
        mContext = context;
    }

    /**
     * The date parts are forwarded unchecked, and the request is tagged with the stored context,
     * as in the other models here.
     */
    @Override
    public void requestRepaymentSubsidiary(String paymentDateY,String paymentDateM, ResultCallback<ArrayList<RepaymentSubsidiaryEntity>> callback) {
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/paymentRecords/detail/item")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("repaymentDateY", paymentDateY)
                .param("repaymentDateM", paymentDateM)
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
