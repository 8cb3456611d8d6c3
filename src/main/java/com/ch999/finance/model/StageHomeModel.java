/*
 * Loads the installment home screen data by GET, sending only the member ID and sign ticket from
 * BaseInfo, and delivers a PririlixStageEntity to the caller's callback.
 */
package com.ch999.finance.model;

import android.content.Context;

import com.ch999.finance.contract.StageHomeContract;
import com.ch999.finance.data.PririlixStageEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.OkHttpUtils;

public class StageHomeModel implements StageHomeContract.IPririlixStageModel {

    /**
     * Read on each request for the BaseInfo lookups and used as the request tag; it is assigned
     * once in the constructor.
     */
    private final Context mContext;

    public StageHomeModel(Context context){
        mContext = context;
    }

    @Override
    public void requestStageInfo(ResultCallback<PririlixStageEntity> callback) {
        // Sends no paging or filter params. The whole index payload is parsed into
        // PririlixStageEntity.
        new OkHttpUtils().get()
                .url("https://installment.example/api/installment/installmentOrder/getIndexData")
                .param("ch999MemberID", BaseInfo.getInstance(mContext).getInfo().getUserId())
                .param("signTicket",BaseInfo.getInstance(mContext).getInfo().getSignTicket())
                .tag(mContext)
                .build()
                .execute(callback);
    }
}
