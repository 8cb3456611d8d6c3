/*
 * Sends a verification code to a phone number and then checks one, through two form POSTs. Each
 * method builds a parameter map holding the URL-encoded sign ticket, the member ID from BaseInfo
 * and the telephone, adds its own field, and passes the response string to the given callback. The
 * model keeps no state; the Context is supplied on each call and also serves as the request tag.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.PhoneVerfiyContract;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.PostFormBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PhoneVerfiyModel implements PhoneVerfiyContract.IPhoneVerfiyModel {
    @Override
    public void sendValiCode(Context context, String telephone, ResultCallback<String> mCallback) {
        Map<String, String> params = new HashMap<>();
        // URLEncoder throws UnsupportedEncodingException only for an unknown charset, and UTF-8 is
        // always supported, so this catch is not reached in practice. If it were, the map would
        // lack signTicket and the request would still go out.
        try {
            params.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("telephone", telephone);
        // This fixed value is sent with every send request; checkValiCode does not include it.
        params.put("type", "1");
        ((PostFormBuilder)new OkHttpUtils().post()
                .url("https://installment.example/api/installment/installmentUser/sendValiCode"))
                .params(params)
                .tag(context)
                .build()
                .execute(mCallback);
    }

    @Override
    public void checkValiCode(Context context, String telephone, String validCode, ResultCallback<String> mCallback) {
        Map<String, String> params = new HashMap<>();
        try {
            // Encoding here matches sendValiCode, so both requests present the sign ticket in the
            // same form.
            params.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        params.put("telephone", telephone);
        // The user's code is put in the map as given, without the URL encoding applied to the sign
        // ticket.
        params.put("code", validCode);
        ((PostFormBuilder)new OkHttpUtils().post()
                .url("https://installment.example/api/installment/installmentUser/checkValiCode"))
                .params(params)
                .tag(context)
                .build()
                .execute(mCallback);
    }
}
