/*
 * Loads the user's installment order list by GET, sending the member ID, the sign ticket and a
 * fixed statusCode, and returns a list of WhiteBillEntity through the callback.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.WhiteBillContract;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;

public class WhiteBillModel implements WhiteBillContract.IWhiteBillModel {
    private final Context mContext;

    public WhiteBillModel(Context context){
        mContext = context;
    }

    /**
     * statusCode is always sent as "0", so callers cannot ask for another status through this
     * method.
     */
    @Override
    public void requestWhiteBillListData(ResultCallback<ArrayList<WhiteBillEntity>> callback) {
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/list")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket",BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .param("statusCode", "0")
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
