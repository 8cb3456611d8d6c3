/*
 * Holds two unrelated GET requests. One fetches a QR code for the current user from the
 * installment service. The other loads a shop list from a product search endpoint, based on the
 * user's city and location. Both take the Context on each call for BaseInfo and the request tag,
 * and hand the raw String response to the callback.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.QRCodeContract;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.GetBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class QRCodeModel implements QRCodeContract.IQRCodeModel {
    @Override
    public void getQrCode(Context context, ResultCallback<String> mCallback) {
        Map<String, String> params = new HashMap<>();
        // The sign ticket is URL-encoded before it goes into the map; if that encoding ever
        // failed, the parameter would simply be missing.
        try {
            params.put("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId());
        ((GetBuilder)new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentUser/getQrCode")).params(params)
                .tag(context)
                .build()
                .execute(mCallback);
    }

    /**
     * City ID and lng/lat string come from BaseInfo at call time; the act and distance values are
     * fixed and sent unchanged.
     */
    @Override
    public void requestShopList(Context context, ResultCallback<String> mCallback) {
        new OkHttpUtils().get()
                .url("https://shop.example/app/2_0/ProductSearch.aspx")
                .param("act", "loadlist")
                .param("cityid", BaseInfo.getInstance(context).getInfo().getCityId())
                .param("latlon", BaseInfo.getInstance(context).getInfo().getLngLatStr())
                .param("distance", 50)
                .tag(context)
                .build()
                .execute(mCallback);
    }
}
