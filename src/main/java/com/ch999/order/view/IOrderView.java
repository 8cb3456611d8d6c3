/*
 * Callbacks an order screen gets from its presenter: order info, invoice order data, delivery
 * data, WeChat invoice results, location and errors.
 */
package com.ch999.order.view;

import com.ch999.baseres.BaseView;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;

public interface IOrderView extends BaseView{

    void onSuccOrderInfo(Object resuiltEntity);

    void onInvoiceOrder(InvoiceOrderInfoEntity mEntity);

    void getDeliveryData(Object resuiltEntity);

    void getWeChatInvoiceData(boolean flag,String message);

    void getLocation(Object resuiltEntity);

    void onExpetion(String message);

}
