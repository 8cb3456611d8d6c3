/*
 * Declares the callbacks through which PayPresenter drives the payment screen: loaded order data,
 * a general failure text, the two outcomes of a CB payment, and the UnionPay plugin's result.
 */
package com.ch999.payment.view;

import com.ch999.payment.model.bean.PaymentDetailData;

/**
 * The payment counter as PayPresenter reports to it.
 */
public interface IPayView {
    /** The order's amount and pay ways; dialog is a notice the server adds, or null. */
    void showOrderLoadData(PaymentDetailData data, String dialog);

    void onFail(String msg);

    void payByCBSuccess(String msg);

    void payByCBFail(String msg);

    /** The UnionPay plugin's answer: paid or not, with its text. */
    void onUnifyPayResult(boolean success, String info);
}
