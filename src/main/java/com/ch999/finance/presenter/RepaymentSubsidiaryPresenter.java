/*
 * Requests the repayment subsidiary entries for a stageid and etype pair and hands the resulting
 * list to the view. The model performs the request, and the context is kept only to construct the
 * ResultCallback. On success the deserialized response is cast to an ArrayList of
 * RepaymentSubsidiaryEntity and bound to the view. The view receives this presenter during
 * construction.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.RepaymentSubsidiaryContract;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;

import okhttp3.Call;

public class RepaymentSubsidiaryPresenter implements RepaymentSubsidiaryContract.IRepaymentSubsidiaryPresenter {

    private Context context;
    private RepaymentSubsidiaryContract.IRepaymentSubsidiaryView mView;
    private RepaymentSubsidiaryContract.IRepaymentSubsidiaryModel mModel;

    public RepaymentSubsidiaryPresenter(Context context, RepaymentSubsidiaryContract.IRepaymentSubsidiaryView mView,
                                 RepaymentSubsidiaryContract.IRepaymentSubsidiaryModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);

    }

    @Override
    public void getRepaymentSubsidiary(String stageid, String etype) {
        // The ArrayList type argument tells the serializator to produce a list, so the unchecked
        // cast below matches what was deserialized; both ids pass through unchanged.
        mModel.requestRepaymentSubsidiary(stageid, etype, new ResultCallback<ArrayList<RepaymentSubsidiaryEntity>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                mView.bindRepaymentSubsidiaryData((ArrayList<RepaymentSubsidiaryEntity>) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
