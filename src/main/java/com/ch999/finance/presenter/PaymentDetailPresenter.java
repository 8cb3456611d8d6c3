/*
 * Loads the detail of one bill for the payment detail screen. getPaymentDetail passes a parameter
 * string to the model and binds the resulting PaymentDetailEntity, or shows the error text. The
 * view and model are final and set once in the constructor, which then registers the presenter
 * with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.PaymentDetailContract;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class PaymentDetailPresenter implements PaymentDetailContract.IPaymentDetailPresenter {

    private Context context;
    private final PaymentDetailContract.IPaymentDetailView mView;
    private final PaymentDetailContract.IPaymentDetailModel mModel;

    public PaymentDetailPresenter(Context context,
                                  PaymentDetailContract.IPaymentDetailView view,
                                  PaymentDetailContract.IPaymentDetailModel model) {
        this.context = context;
        this.mView = view;
        this.mModel = model;
        // This is the last constructor step, so the fields are set before the view can call
        // getPaymentDetail.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 获取账单详情
     */
    @Override
    public void getPaymentDetail(String param) {
        // Each call builds a new callback using the context stored at construction.
        mModel.requestPaymentDetail(param,
                new ResultCallback<PaymentDetailEntity>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.showRequestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // The payload is cast to PaymentDetailEntity, the type declared on the
                        // callback, before binding.
                        mView.bindPaymentDetailData((PaymentDetailEntity) o);
                    }
                });
    }
}
