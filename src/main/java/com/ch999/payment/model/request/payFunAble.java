/*
 * Contract for starting Alipay and WeChat payments, either from an order id, amount, type and
 * channel, or from a PayOrderDataJS bean, with each outcome reported through a DataResponse.
 */
package com.ch999.payment.model.request;

import android.content.Context;

import com.ch999.commonModel.PayOrderDataJS;
import com.gardevex.mylib.http.iface.DataResponse;

public interface payFunAble {
    void aliPay(Context context,String orderID, Double money, int type, int typeChannel, DataResponse response);

    void weixinPay(Context context,String orderID, Double money, int type, int typeChannel, DataResponse response);

    void aliPayJS(Context context, PayOrderDataJS orderDataBean, DataResponse response);

    void weixinPayJS(Context context, PayOrderDataJS orderDataBean, DataResponse response);


}
