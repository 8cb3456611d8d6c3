/*
 * Callback contract pairing success and failure handlers for two requests: order history and order
 * search history.
 */
package com.ch999.order.model.contract;

public interface OrderSearchAble {
    public void getOrderHisDataSuc(Object object, Boolean bool);

    public void getOrderHisDataFail(String message);

    public void getOrderSearchHisDataSuc(Object object, Boolean bool);

    public void getOrderSearchHisDataFail(String message);
}
