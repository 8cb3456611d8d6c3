package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.CurrentBillContract;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Current-month bill lookup and payment of selected items.
 */
public class CurrentBillModel implements CurrentBillContract.ICurrentBillModel {
    private final Context mContext;

    public CurrentBillModel(Context context){
        mContext=context;
    }

    /**
     * isNowMonth is sent as the int flag the server uses to pick the month.
     */
    @Override
    public void requestCurrentBill( int isNowMonth,ResultCallback<CurrentBillEntity> callback) {
        String url = "https://installment-api.example/api/installment/installmentOrder/getMonthWatiPay";
        new OkHttpUtils()
                .get()
                .url(url)
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("isNowMonth", isNowMonth)
                .tag(mContext)
                .build()
                .execute(callback);
    }

    @Override
    public void requestPayPayment(String [] ids, ResultCallback<String> callback) {
        // Joins the ids with commas, e.g. {"3","7"} becomes "3,7" once the trailing comma is cut.
        // An empty array leaves the builder empty, so substring(0,-1) throws
        // StringIndexOutOfBoundsException; callers must pass at least one id.
        StringBuilder stringBuilder=new StringBuilder();
        for (String s:ids){
            stringBuilder.append(s+",");
        }
        String url="https://installment-api.example/api/installment/installmentOrder/payPayment";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("ids",stringBuilder.substring(0,stringBuilder.length()-1))
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
