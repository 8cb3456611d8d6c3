package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.MyBankCardContract;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists, unbinds and sets the default bank card.
 */
public class MyBankCardModel implements MyBankCardContract.IMyBankCardModel {
    @Override
    public void requestUserBankList(Context context,ResultCallback<List<BankCardEntity>> callback) {
        Map<String,String> params=new HashMap<>();
        String url="https://installment-api.example/api/installmentUserBank/userBank/list";
        // Encoding failure is only logged, leaving signTicket out of the params while the request
        // still runs.
        try {
            params.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(),"utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("ch999MemberID",BaseInfo.getInstance(context).getInfo().getUserId());
        new OkHttpUtils()
                .get()
                .url(url)
                .params(params)
                .tag(context)
                .build()
                .execute(callback);

    }

    @Override
    public void requestDeleteBankCard(Context context, String id, ResultCallback<String> callback) {
        // id is the card record id from the list, not the card number.
        String url="https://installment-api.example/api/bank/unbind";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("id",id)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void requestSetDefault(Context context, String id, ResultCallback<String> callback) {
        // Marks the card with this id as default.
        String url="https://installment-api.example/api/bank/setDefault";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("id",id)
                .tag(context)
                .build()
                .execute(callback);
    }
}
