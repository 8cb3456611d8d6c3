package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.BankCardVerfiyContract;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

/**
 * Bank card lookup, validation and binding for the installment account.
 */
public class BankCardVerfiyModel implements BankCardVerfiyContract.IBankCardVerfiyModel {
    private Context context;

    public BankCardVerfiyModel(Context context) {
        this.context = context;
    }

    @Override
    public void requestUserBank(ResultCallback<UserBankData> callback) {
        String url="https://installment-api.example/api/bank/getBankInfo";
        // Authorization travels as a query param on this GET rather than as a header.
        new OkHttpUtils()
                .get()
                .url(url)
                .param("Authorization", BaseInfo.getInstance(context).getInfo().getAuthorization())
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void validateBankInfo(String bankName, String phone, String bankNo,String bankId, ResultCallback<String> callback) {
        String url="https://installment-api.example/api/bank/validateBankInfo";
        // Same four fields as binding, but without the SMS code, so this runs before the code
        // step.
        new OkHttpUtils()
                .post()
                .url(url)
                .param("phone",phone)
                .param("bankName",bankName)
                .param("bankId",bankId)
                .param("bankNo",bankNo)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     *
     * @param id 银行ID
     * @param name 银行名
     * @param phone 预留电话
     * @param cardNo 银行卡卡号
     * @param sms 验证码
     * @param callback
     */
    @Override
    public void saveBnakInfo(String id, String name, String phone, String cardNo,String sms, ResultCallback<String> callback) {
        String url="https://installment-api.example/api/bank/bind";
        // Binding needs the code sent to the phone reserved with the bank; the fields here should
        // match what was validated.
        new OkHttpUtils()
                .post()
                .url(url)
                .param("phone",phone)
                .param("bankName",name)
                .param("bankId",id)
                .param("bankNo",cardNo)
                .param("code",sms)
                .tag(context)
                .build()
                .execute(callback);
    }
}
