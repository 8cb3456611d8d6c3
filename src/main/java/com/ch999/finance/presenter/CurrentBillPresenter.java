/*
 * Presents the current bill and the repayment action for a bill screen. The constructor takes the
 * view and model, then registers itself with the view through setPresenter. getCurrentBill asks
 * the model for a bill by id and binds the CurrentBillEntity, or shows an error. payPayment
 * forwards a parameter array and reports either the response code or the error text. subscribe and
 * unSubscribe are empty, so the presenter keeps no state between requests.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.CurrentBillContract;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class CurrentBillPresenter implements CurrentBillContract.ICurrentBillPresenter {
    private Context context;
    private CurrentBillContract.ICurrentBillView mView;
    private CurrentBillContract.ICurrentBillModel mModel;

    public CurrentBillPresenter(Context context,
                                CurrentBillContract.ICurrentBillView mView,
                                CurrentBillContract.ICurrentBillModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        // Registration comes after all fields are set, so the view can call back into a fully
        // built presenter.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 查询当期账单
     */
    @Override
    public void getCurrentBill(int id) {
        // Inside the callbacks below, the parameter named id shadows the bill id passed in; there
        // it is the callback's own request id, not the bill being queried.
        mModel.requestCurrentBill(id,
                new ResultCallback<CurrentBillEntity>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showError();
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // The payload is cast to CurrentBillEntity, the type declared on the
                        // callback, before binding.
                        mView.bindCurrentBillInfo((CurrentBillEntity) o);
                    }
                });
    }

    /**
     * 卡组还款
     */
    @Override
    public void payPayment(String[] param) {
        mModel.requestPayPayment(param,
                new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showResposeMsg(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // Only the response code is passed on; msg and the payload are not used on
                        // this path.
                        mView.paymentSuccess(code);
                    }
                });
    }
}
