package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

/**
 * Stateless; each call takes the context used as the request tag.
 */
public class CapitalManageModel {

    public void getOrderList(Context context, ResultCallback<List<CapitalData>> callback){
        String url="https://installment-api.example/api/app/quota/authorize/order/list";
        new OkHttpUtils().get().url(url).tag(context).build().execute(callback);
    }
    /**
     * id selects one entry from the list returned by getOrderList.
     */
    public void getDetail(Context context,String id, ResultCallback<CapitalDetailData> callback){
        String url="https://installment-api.example/api/app/quota/authorize/order/list/detail";
        new OkHttpUtils().get().url(url).param("id",id).tag(context).build().execute(callback);
    }
}
