package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.IdentityVerfiyContract;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.mylib.Tools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Submits identity details for the installment account, plus the contact upload.
 */
public class IdentityVerfiyModel implements IdentityVerfiyContract.IIdentityVerfiyModel {
    @Override
    public void checkIdentity(Context context, String name, String address, String idNumber, String mailAddr, String tel, String info, ResultCallback<String> callback) {

        Map<String, String> params = new HashMap<>();

        // The ticket is encoded by hand before being put in the map; if encoding throws,
        // signTicket is left out and the request still goes ahead.
        try {
            params.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("name", name);
        // The value passed as address is sent as "phone"; keep the argument order matching the
        // call sites.
        params.put("phone", address);
        params.put("idCard", idNumber);
        params.put("contactPhone", tel);
        params.put("contactName", info);
        params.put("qqEmail", mailAddr);
        // The device IMEI is sent along with the identity data.
        params.put("imei", Tools.getIMEI(context));

        String url="https://installment-api.example/api/installment/installmentUser/checkIdentity/v2";
        new OkHttpUtils()
                .post()
                .url(url)
                .params(params)
                .tag(context)
                .build()
                .execute(callback);
    }

    @Override
    public void postContact(Context context, String Info, ResultCallback<String> callback) {

        // Contact data goes to the member service, not the installment API, with act=SaveTXL
        // selecting the operation.
        String url="https://member.example/app/2_0/UserCenter.aspx";
        new OkHttpUtils()
                .post()
                .url(url)
                .param("act", "SaveTXL")
                .param("content",Info.toString())
                .tag(context)
                .build()
                .execute(callback);

    }
}
