package com.ch999.payment.presenter;

import com.ch999.commonModel.PayOrderDataJS;

public interface payMentPresenterAble {


    /**
     * Contract for loading orders by sub_id and starting native or JS payments.
     */
    void loadData(String sub_id);

    void aliPay();

    void weixinPay();

    void aliPayJS(PayOrderDataJS data);

    void weixinPayJS(PayOrderDataJS data);





}
