/*
 * Loads two record lists for the same view: repayment records and consumption records. Each method
 * asks the model with no arguments, casts the payload to an ArrayList of the matching entity and
 * binds it. On error it calls dataEmpty with the error text. The constructor stores the context,
 * view and model, then registers itself with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.PaymentRecordContract;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;

import okhttp3.Call;

public class PaymentRecordPresenter implements PaymentRecordContract.IPaymentRecordPresenter {

    private final PaymentRecordContract.IPaymentRecordView mView;
    private Context context;
    private final PaymentRecordContract.IPaymentRecordModel mModel;

    public PaymentRecordPresenter(Context context,
                                  PaymentRecordContract.IPaymentRecordView view,
                                  PaymentRecordContract.IPaymentRecordModel model) {
        this.mView = view;
        this.context = context;
        this.mModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getPaymentRecord() {
        mModel.requestPaymentRecord(
                new ResultCallback<ArrayList<PaymentRecordEntity>>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is shown through the empty-data state, with the error message
                        // passed along, rather than through a separate error call.
                        mView.dataEmpty(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // Unchecked cast to the list type declared on the callback; the list is
                        // bound as given, with no empty check here.
                        mView.bindPaymentRecord((ArrayList<PaymentRecordEntity>) o);
                    }
                });
    }

    @Override
    public void getConsumeRecord() {
        mModel.requestConsumeRecord(
                new ResultCallback<ArrayList<ConsumeRecordEntity>>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Consumption errors use the same dataEmpty call as payment records, so
                        // the view is not told which list failed.
                        mView.dataEmpty(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // Cast to ArrayList of ConsumeRecordEntity, matching the generic type
                        // given to this callback.
                        mView.bindConsumeRecord((ArrayList<ConsumeRecordEntity>) o);
                    }
                });
    }
}
