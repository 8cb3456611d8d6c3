/*
 * Declares load, confirm and cancel operations keyed by order id.
 */
package com.ch999.order.presenter;

public interface OrderDetailFragmentPresentAble {
    void Load(String OrderId);

    void confirmOrder(String OrderId);

    void CancelOrder(String OrderId, String reason);
}
