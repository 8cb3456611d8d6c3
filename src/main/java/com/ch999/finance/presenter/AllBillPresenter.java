/*
 * Asks the model for the full bill list and passes the result to the view. Construction links the
 * view to this presenter, and subscribe and unSubscribe do nothing.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.AllBillContract;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;

import okhttp3.Call;

public class AllBillPresenter implements AllBillContract.IAllBillPresenter {
    private Context context;
    private AllBillContract.IAllBillView mView;
    private AllBillContract.IAllBillModel mModel;

    public AllBillPresenter(Context context, AllBillContract.IAllBillView view,AllBillContract.IAllBillModel model){
        this.context = context;
        mView = view;
        mModel  = model;
        // Called last, so the view receives a presenter whose model and view fields are already
        // set.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getAllBillList() {
        mModel.requestAllBillList(new ResultCallback<ArrayList<AllBillEntity>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                // result is cast, unchecked, to the list type the callback was declared with.
                mView.bindAllBillData((ArrayList<AllBillEntity>) result);
            }

            // On failure the view receives no call and keeps whatever it showed before.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
