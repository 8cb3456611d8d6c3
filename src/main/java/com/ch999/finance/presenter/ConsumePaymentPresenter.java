/*
 * Loads one month's consume payment for a given year and month and binds it to the view. The
 * constructor registers this presenter with the view. subscribe and unSubscribe are empty, so no
 * request starts until getMonthPayment is called.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.ConsumePaymentContract;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ConsumePaymentPresenter implements ConsumePaymentContract.IConsumePaymentPresenter {
    private Context context;
    private final ConsumePaymentContract.IConsumePaymentView mView;
    private final ConsumePaymentContract.IConsumePaymentModel mModel;

    public ConsumePaymentPresenter(Context context, ConsumePaymentContract.IConsumePaymentView view, ConsumePaymentContract.IConsumePaymentModel model) {
        this.context = context;
        mView = view;
        mModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getMonthPayment(String year, String month) {
        // Year and month are passed to the model as given, with no range check.
        mModel.requestMonthPayment(year, month, new ResultCallback<ConsumePaymentEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mView.bindMonthPaymentData((ConsumePaymentEntity) result);
            }

            // Failures leave the view untouched; bindMonthPaymentData is called only on success.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
