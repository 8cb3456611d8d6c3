package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.AllBillContract;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

/**
 * Fetches every unpaid installment item for the signed-in member.
 */
public class AllBillModel implements AllBillContract.IAllBillModel {
    private final Context mContext;

    public AllBillModel(Context context){
        mContext=context;
    }

    @Override
    public void requestAllBillList(ResultCallback<ArrayList<AllBillEntity>> callback) {

        String url = "https://installment-api.example/api/installment/installmentOrder/getAllWaitPay";
        // Tagged with the context so requests can be matched to the screen that made them;
        // signTicket and member id are read from BaseInfo at call time, so they reflect the
        // current login.
        new OkHttpUtils()
                .get()
                .url(url)
                .param("signTicket", BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .tag(mContext)
                .build()
                .execute(callback);


    }
}
