/*
 * Serves two screens from one class: a capital order list and a single capital detail. Which
 * screen it serves depends on the constructor used, and the other view field stays null. Both
 * methods call a CapitalManageModel that the presenter creates itself, passing it the stored
 * Context.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.CapitalDetailView;
import com.ch999.finance.contract.CapitalManageView;
import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.finance.model.CapitalManageModel;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class CapitalManagePresenter {
    private Context mContext;
    private CapitalManageView mView;
    private CapitalManageModel mModle;
    /**
     * Set only by the detail constructor; getDetail needs it to be non-null.
     */
    private CapitalDetailView mDetailView;

    public CapitalManagePresenter(Context context, CapitalManageView view) {
        mContext = context;
        mView = view;
        // Neither constructor registers this presenter with its view.
        mModle = new CapitalManageModel();
    }

    public CapitalManagePresenter(Context context, CapitalDetailView detailView) {
        mContext = context;
        mDetailView = detailView;
        mModle = new CapitalManageModel();
    }

    /**
     * Requires the CapitalManageView constructor; with the other constructor, mView is null when a
     * callback fires.
     */
    public void getOrderList() {
        mModle.getOrderList(mContext, new ResultCallback<List<CapitalData>>(mContext,new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFailMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mView.onSuccList((List<CapitalData>) result);
            }
        });
    }

    public void getDetail(String depositeId) {
        mModle.getDetail(mContext, depositeId, new ResultCallback<CapitalDetailData>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mDetailView.onSuccInfo((CapitalDetailData) result);
            }

            // Failures are ignored, and mDetailView receives nothing.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
